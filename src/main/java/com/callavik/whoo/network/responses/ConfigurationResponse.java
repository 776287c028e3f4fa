/*
 * Models the configuration JSON as Gson parses it into one top-level object with four nested
 * types: a status message and code, an announcement tied to a platform, guess totals with a
 * refresh value, and two refresh intervals for friend lists. Nested objects are bound by the
 * field's type, so a missing JSON object leaves its field null and a missing number leaves 0. The
 * top level exposes public fields, while the nested types keep theirs behind getters.
 */
package com.callavik.whoo.network.responses;

import com.google.gson.annotations.SerializedName;

public class ConfigurationResponse {

    @SerializedName(value = "status")
    public Status status;

    @SerializedName(value = "announcement")
    public Announcement announcement;

    @SerializedName(value = "guesses")
    public Guesses guesses;

    /**
     * Read from the key joined_friends_unlock, and an absent key leaves the count at 0.
     */
    @SerializedName(value = "joined_friends_unlock")
    public int joinedFriendsUnlockCount;

    /**
     * Holds the intervals keyed joined_friends and friends, stored exactly as the server sends
     * them with no unit conversion.
     */
    @SerializedName(value = "refresh")
    public Refresh refresh;

    @SerializedName(value = "version")
    public String version;

    @SerializedName(value = "t")
    public int t;

    @Override
    public String toString() {
        return "ConfigurationResponse{" +
                "status=" + status +
                ", announcement=" + announcement +
                ", guesses=" + guesses +
                ", joinedFriendsUnlockCount=" + joinedFriendsUnlockCount +
                ", refresh=" + refresh +
                ", version='" + version + '\'' +
                ", t=" + t +
                '}';
    }

    /**
     * Status carries a message and a numeric code in protected fields that Gson sets by
     * reflection, so code outside the package and its subclasses reads them only through the
     * getters.
     */
    public static class Status {

        @SerializedName("message")
        protected String message;

        @SerializedName("code")
        protected int code;

        public String getMessage() {
            return message;
        }


        public int getCode() {
            return code;
        }

        @Override
        public String toString() {
            return "Status{" +
                    "message='" + message + '\'' +
                    ", code=" + code +
                    '}';
        }

    }

    public static class Announcement {

        @SerializedName(value = "platform")
        protected String platform;

        @SerializedName(value = "message")
        protected String message;

        public String getPlatform() {
            return platform;
        }


        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "Announcement{" +
                    "platform='" + platform + '\'' +
                    ", message='" + message + '\'' +
                    '}';
        }
    }

    public static class Guesses {

            @SerializedName(value = "total")
            protected int total;

            /**
             * Kept as a float, so a fractional JSON number such as 1.5 is read as is.
             */
            @SerializedName(value = "refresh")
            protected float refresh;


            public int getTotal() {
                return total;
            }

            public float getRefresh() {
                return refresh;
            }

        @Override
        public String toString() {
            return "Guesses{" +
                    "total=" + total +
                    ", refresh=" + refresh +
                    '}';
        }
    }

    /**
     * Refresh reads the joined_friends and friends keys into two int intervals that are exposed
     * only through getters.
     */
    public static class Refresh {
        @SerializedName(value = "joined_friends")
        protected int joinedFriendsUpdateInterval;

        @SerializedName(value = "friends")
        protected int friendsUpdateInterval;

        public int getJoinedFriendsUpdateInterval() {
            return joinedFriendsUpdateInterval;
        }

        public int getFriendsUpdateInterval() {
            return friendsUpdateInterval;
        }

        @Override
        public String toString() {
            return "Refresh{" +
                    "joined_friends=" + joinedFriendsUpdateInterval +
                    ", friends_update_interval=" + friendsUpdateInterval +
                    '}';
        }
    }

}
