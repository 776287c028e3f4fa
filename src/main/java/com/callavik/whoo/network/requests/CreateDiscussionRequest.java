/*
 * Builds a "create_discussion" request whose "p" payload is a nested body naming a friend by ID,
 * together with an avatar and a nickname. The caller creates the body first and hands it to the
 * request constructor, and the base class adds the method name and call ID. Gson writes the body
 * as {"type", "avatar", "fid", "nickname"}.
 */
package com.callavik.whoo.network.requests;

import com.google.gson.annotations.SerializedName;

public class CreateDiscussionRequest extends BaseRequest {

    private static final String METHOD_NAME = "create_discussion";

    @SerializedName("p")
    protected CreateDiscussionBody createDiscussionBody;

    public CreateDiscussionRequest(final CreateDiscussionBody body) {
        super(METHOD_NAME);
        createDiscussionBody = body;
    }

    /**
     * This summary leaves out the call ID and method name held by the base class.
     */
    public String toString() {
        return "CreateDiscussionRequest{" +
                "createDiscussionBody=" + createDiscussionBody +
                '}';
    }

    public static class CreateDiscussionBody {
        /**
         * A fixed default that no constructor changes, so it is always sent as "type".
         */
        @SerializedName("type")
        private String socialIdType = "facebook";

        @SerializedName("avatar")
        private String avatarPicture;

        @SerializedName("fid")
        private String facebookFriendID;

        @SerializedName("nickname")
        private String nickname;

        public CreateDiscussionBody(final String friendID, final String avatar, final String name) {
            avatarPicture = avatar;
            facebookFriendID = friendID;
            nickname = name;
        }

        public String toString() {
            return "CreateDiscussionBody{" +
                    "avatarPicture='" + avatarPicture + '\'' +
                    ", facebookFriendID='" + facebookFriendID + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", socialIdType='" + socialIdType + '\'' +
                    '}';
        }
    }
}
