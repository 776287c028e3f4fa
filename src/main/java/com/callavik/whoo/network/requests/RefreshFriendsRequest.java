/*
 * Builds a "refresh_friends" request whose "p" payload is a one-field body holding a version
 * string, written as {"version": ...}. The caller creates the Body and passes it to the
 * constructor; passing null leaves the payload null.
 */
package com.callavik.whoo.network.requests;

import com.google.gson.annotations.SerializedName;

public class RefreshFriendsRequest extends BaseRequest {

    private static final String METHOD_NAME = "refresh_friends";

    @SerializedName("p")
    protected Body body;

    public RefreshFriendsRequest(final Body body) {
        super(METHOD_NAME);
        this.body = body;
    }

    public String toString() {
        return "RefreshFriendsRequest{" +
                "body=" + body +
                '}';
    }


    public static class Body {
        @SerializedName("version") public final String version;

        public Body(final String version) {
            this.version = version;
        }

        public String toString() {
            return "Body{" +
                    "version='" + version + '\'' +
                    '}';
        }
    }
}
