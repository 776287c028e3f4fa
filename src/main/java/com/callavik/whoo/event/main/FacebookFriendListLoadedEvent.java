package com.callavik.whoo.event.main;

import com.callavik.whoo.model.facebook.FriendData;

import java.util.List;

/**
 * Event used when our friends list from Facebook has been loaded.
 */
public final class FacebookFriendListLoadedEvent {
    /**
     * Keeps the caller's list reference, so the list is shared, not copied.
     */
    public final List<FriendData> facebookFriends;

    public FacebookFriendListLoadedEvent(List<FriendData> facebookFriends) {
        this.facebookFriends = facebookFriends;
    }
}
