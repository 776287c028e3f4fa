/*
 * Holds the joined-friends list from the server: a count, members that each pair a social id with
 * a uid, and the filter_feature flag exposed as whooListUnlocked. Only the list and the flag have
 * getters, and count is read only by toString.
 */
package com.callavik.whoo.network.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JoinedFriendsResponse {

    @SerializedName("cnt")
    private int count;

    @SerializedName("members")
    private ArrayList<JoinedFriend> members;

    @SerializedName("filter_feature")
    private boolean whooListUnlocked;


    public static class JoinedFriend {
        @SerializedName("socialid")
        protected String socialid;
        @SerializedName("uid")
        protected String uid;

        public String getSocialid() {
            return socialid;
        }

        public String getUid() {
            return uid;
        }

        @Override
        public String toString() {
            return "JoinedFriend{" +
                    "socialid='" + socialid + '\'' +
                    ", uid='" + uid + '\'' +
                    '}';
        }
    }

    /**
     * Starts members as an empty list, so when Gson runs this constructor and the members key is
     * missing, getJoinedFriends returns an empty list instead of null.
     */
    public JoinedFriendsResponse() {
        this.members = new ArrayList<>();
    }

    public ArrayList<JoinedFriend> getJoinedFriends() {
        return members;
    }

    public boolean isWhooListUnlocked() {
        return whooListUnlocked;
    }

    @Override
    public String toString() {
        return "JoinedFriendsResponse{" +
                "count=" + count +
                ", members=" + members +
                ", whooListUnlocked=" + whooListUnlocked +
                '}';
    }
}
