/*
 * Builds a "whoois" request that reveals the user in a discussion. The caller passes a discussion
 * ID and a social ID to Body, which fixes the action to "reveal" and the type to "free", and the
 * request wraps it under "p". Its toString adds its own summary after the base class summary.
 */
package com.callavik.whoo.network.requests;

import com.google.gson.annotations.SerializedName;

public class RevealToUserRequest extends BaseRequest {
    /**
     * Same method name as GuessUserRequest. The two are told apart only by the body: this one
     * sends an "action" key, while the guess body sends a "guess" key.
     */
    private static final String METHOD_NAME = "whoois";

    @SerializedName("p")
    public final Body requestBody;

    public RevealToUserRequest(final Body body) {
        super(METHOD_NAME);
        requestBody = body;
    }

    public String toString() {
        return super.toString() + "RevealToUserRequest{" +
                "requestBody=" + requestBody +
                '}';
    }

    public static final class Body {
        private static final String REVEAL = "reveal";
        private static final String TYPE = "free";

        @SerializedName("action") public final String action;

        @SerializedName("type") public final String type;

        @SerializedName("id") public final String discussionID;

        @SerializedName("uid") public final String socialID;

        public Body(final String id, final String facebookID) {
            action = REVEAL;
            type = TYPE;
            discussionID = id;
            socialID = facebookID;
        }

        public String toString() {
            return "Body{" +
                    "id='" + discussionID + '\'' +
                    ", uid='" + socialID + '\'' +
                    ", action='" + action + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }
}
