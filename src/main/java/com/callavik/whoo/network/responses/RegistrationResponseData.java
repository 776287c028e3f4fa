/*
 * Holds what the server returns on registration: XMPP connection details, a guesses block, the
 * user's uid, a token with its ttl, creation and login values, an invite limit and a filter
 * feature flag. All fields are public and Gson fills them from the annotated keys. The nested
 * Guesses type is also used by CreateDiscussionResponse.
 */
package com.callavik.whoo.network.responses;

import com.google.gson.annotations.SerializedName;

public class RegistrationResponseData {

    @SerializedName("xmpp")
    public Xmpp xmpp;

    @SerializedName("guesses")
    public Guesses guesses;

    @SerializedName("uid")
    public String uid;

    @SerializedName("login")
    public int login;

    /**
     * Parsed as an int, so a JSON value beyond the int range fails to deserialize instead of
     * wrapping around.
     */
    @SerializedName("created_at")
    public int createdAt;

    @SerializedName("token")
    public String token;

    @SerializedName("max_invites")
    public int maxInvites;

    @SerializedName("filter_feature")
    public boolean filterFeature;

    /**
     * The key ttl maps to tokenLiveInCache, and only the number is stored, with no unit
     * conversion.
     */
    @SerializedName("ttl")
    public int tokenLiveInCache;

    @Override
    public String toString() {
        return "RegistrationResponseData{" +
                "xmpp=" + xmpp +
                ", guesses=" + guesses +
                ", uid='" + uid + '\'' +
                ", login=" + login +
                ", created_at=" + createdAt +
                ", whoo_token='" + token + '\'' +
                ", max_invites=" + maxInvites +
                ", filter_feature=" + filterFeature +
                ", ttl=" + tokenLiveInCache +
                '}';
    }


    public static class Guesses {
        /**
         * Unlike GetGuessesResponse, this type reads next_update as a long, so a JSON string that
         * is not a number fails to parse.
         */
        @SerializedName("next_update")
        public long nextUpdate;

        @SerializedName("total")
        public int total;

        @SerializedName("refresh")
        public float refresh;

        @SerializedName("paid")
        public int paid;

        @SerializedName("free")
        public int free;

        @Override
        public String toString() {
            return "Guesses{" +
                    "nextUpdate=" + nextUpdate +
                    ", refresh=" + refresh +
                    ", paid=" + paid +
                    ", free=" + free +
                    ", total=" + total +
                    '}';
        }

    }

    /**
     * Xmpp groups the user, password, port, server and domain used to reach the chat server.
     */
    public static class Xmpp {

        @SerializedName("user")
        public String user;

        @SerializedName("password")
        public String password;

        @SerializedName("port")
        public int port;

        @SerializedName("server")
        public String server;

        @SerializedName("domain")
        public String domain;

        @Override
        public String toString() {
            return "Xmpp{" +
                    "user='" + user + '\'' +
                    ", password='" + password + '\'' +
                    ", port=" + port +
                    ", server='" + server + '\'' +
                    ", domain='" + domain + '\'' +
                    '}';
        }

    }
}
