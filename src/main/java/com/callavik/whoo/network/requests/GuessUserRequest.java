/*
 * Builds a "whoois" request that sends a guess in a discussion. The caller fills a Body with the
 * discussion ID, a friend's social ID and a type, and the request wraps it under "p". The body's
 * action is always "guess".
 */
package com.callavik.whoo.network.requests;

import com.google.gson.annotations.SerializedName;

public class GuessUserRequest extends BaseRequest {

    /**
     * Values callers can pass as the body's type; the Body constructor does not check its argument
     * against them.
     */
    public static final String TYPE_PAID = "paid";
    public static final String TYPE_FREE = "free";

    private static final String METHOD_NAME = "whoois";

    @SerializedName("p")
    public final Body requestBody;

    public GuessUserRequest(final Body body) {
        super(METHOD_NAME);
        requestBody = body;
    }

    public String toString() {
        return "GuessUserRequest{" +
                "requestBody=" + requestBody +
                '}';
    }

    /**
     * Gson writes this as {"id", "uid", "guess", "type"}. The "guess" key carries the fixed action
     * string, while the friend's ID travels in "uid".
     */
    public static final class Body {
        private static final String ACTION = "guess";

        @SerializedName("id")
        public final String discussionID;

        @SerializedName("uid")
        public final String socialID;

        @SerializedName("guess")
        public final String action;

        @SerializedName("type")
        public final String type;

        public Body(final String id, final String fbFriendID, final String typeAnswer) {
            discussionID = id;
            socialID = fbFriendID;
            action = ACTION;
            type = typeAnswer;
        }

        public String toString() {
            return "Body{" +
                    "discussionID='" + discussionID + '\'' +
                    ", uid='" + socialID + '\'' +
                    ", action='" + action + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }
}
