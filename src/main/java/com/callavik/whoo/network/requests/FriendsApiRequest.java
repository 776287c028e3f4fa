/*
 * Request for the "friends" method with an empty-object "p" payload; its toString appends that
 * payload to the base class summary of call ID and method name.
 */
package com.callavik.whoo.network.requests;

import com.google.gson.annotations.SerializedName;

public final class FriendsApiRequest extends BaseRequest {
    private static final String METHOD_NAME = "friends";

    @SerializedName("p")
    protected Object p = new Object();

    public FriendsApiRequest() {
        super(METHOD_NAME);
    }

    public String toString() {
        return super.toString() + "FriendsApiRequest{" +
                "p='" + p + '\'' +
                '}';
    }
}
