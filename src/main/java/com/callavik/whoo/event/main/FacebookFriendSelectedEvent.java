package com.callavik.whoo.event.main;

import com.callavik.whoo.model.facebook.FriendData;

/**
 * Event used when another item from FriendsListView has been selected.
 */
public final class FacebookFriendSelectedEvent {
    /**
     * The selected friend as passed in; it is not checked for null here.
     */
    public final FriendData friendData;

    public FacebookFriendSelectedEvent(FriendData friendData) {
        this.friendData = friendData;
    }
}
