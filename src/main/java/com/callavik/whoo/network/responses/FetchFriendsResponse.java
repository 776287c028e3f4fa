/*
 * Holds a count and a list of FriendData objects, parsed from the cnt and friends keys and read
 * only through getters.
 */
package com.callavik.whoo.network.responses;

import com.google.gson.annotations.SerializedName;
import com.callavik.whoo.model.facebook.FriendData;

import java.util.ArrayList;

/**
 *
 * Servers responds after facebook friends fetched
 *
 */
public class FetchFriendsResponse {


    @SerializedName("cnt")
    private int friendsCount;

    @SerializedName("friends")
    private ArrayList<FriendData> facebookFriendsList;

    public int getFriendsCount() {
        return friendsCount;
    }

    /**
     * Returns the stored list rather than a copy, and returns null when the JSON lacked friends,
     * since nothing initializes the field.
     */
    public ArrayList<FriendData> getFacebookFriends() {
        return facebookFriendsList;
    }

    @Override
    public String toString() {
        return "FetchFriendsResponse{" +
                "friendsCount=" + friendsCount +
                ", facebookFriendsList=" + facebookFriendsList +
                '}';
    }
}
