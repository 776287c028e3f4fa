/*
 * Carries the server's reply to creating a discussion with a friend: the friend's uid, the
 * discussion id, a nickname and avatar, an XMPP user name, the registration state, an invite limit
 * and a guesses block. Gson fills the public fields from the annotated keys.
 */
package com.callavik.whoo.network.responses;

import com.google.gson.annotations.SerializedName;

public class CreateDiscussionResponse {

    @SerializedName("uid")
    public String friendUID;

    @SerializedName("did")
    public String discussionID;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("avatar")
    public String pictureName;

    @SerializedName("user")
    public String xmppUsername;

    @SerializedName("is_registered")
    public boolean isRegistered;

    @SerializedName("max_invites")
    public int maxInvites;

    /**
     * Reuses the registration Guesses type, so this block is parsed with its long next_update and
     * its paid and free counts.
     */
    @SerializedName("guesses")
    public RegistrationResponseData.Guesses guesses;

    @Override
    public String toString() {
        return "CreateDiscussionResponse{" +
                "friendUID='" + friendUID + '\'' +
                ", discussionID='" + discussionID + '\'' +
                ", nickname='" + nickname + '\'' +
                ", pictureName='" + pictureName + '\'' +
                ", xmppUsername='" + xmppUsername + '\'' +
                ", isRegistered=" + isRegistered +
                ", maxInvites=" + maxInvites +
                ", guesses=" + guesses +
                '}';
    }
}
