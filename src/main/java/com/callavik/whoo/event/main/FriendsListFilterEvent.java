/*
 * Holds a friends-list filter string, fixed once the event is built.
 */
package com.callavik.whoo.event.main;

public final class FriendsListFilterEvent {

    public final String filterString;
    public FriendsListFilterEvent(String filterString) {
        this.filterString = filterString;
    }
}
