/*
 * Holds a friends delta: FriendData lists of added and removed entries plus a version string, all
 * read through getters.
 */
package com.callavik.whoo.network.responses;

import com.google.gson.annotations.SerializedName;
import com.callavik.whoo.model.facebook.FriendData;

import java.util.ArrayList;

public class RefreshFriendsResponse {

    @SerializedName("add")
    protected ArrayList<FriendData> add;

    @SerializedName("removed")
    protected ArrayList<FriendData> removed;

    @SerializedName("version")
    protected String version;

    /**
     * This field has no getter; only toString reads it.
     */
    @SerializedName("t")
    protected int t;

    /**
     * Both lists start empty, so when Gson runs this constructor a missing add or removed key
     * yields an empty list and callers can iterate without a null check.
     */
    public RefreshFriendsResponse() {
        add = new ArrayList<>();
        removed = new ArrayList<>();

    }

    public ArrayList<FriendData> getAddedFriends() {
        return add;
    }

    public ArrayList<FriendData> getRemovedFriends() {
        return removed;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "RefreshFriendsResponse{" +
                "add=" + add +
                ", removed=" + removed +
                ", version=" + version +
                ", t=" + t +
                '}';
    }
}
