package com.callavik.whoo.event.intro;

//Thrown when joined friends have been fetched from server
public final class JoinedFriendsFetchEndEvent {
    /**
     * Reports only the outcome; the joined friends are not carried here.
     */
    public final boolean success;

    public JoinedFriendsFetchEndEvent(boolean success) {
        this.success = success;
    }
}
