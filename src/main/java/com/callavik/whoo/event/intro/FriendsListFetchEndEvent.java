package com.callavik.whoo.event.intro;

//Thrown when user friendList has been fetched from Facebook
public final class FriendsListFetchEndEvent {
    /**
     * Reports only the outcome; the fetched friends are not carried here.
     */
    public final boolean success;

    public FriendsListFetchEndEvent(boolean success) {
        this.success = success;

    }
}
