/*
 * Request for the "get_discussions" method, sent with an empty-object "p" payload and no other
 * parameters.
 */
package com.callavik.whoo.network.requests;

import com.google.gson.annotations.SerializedName;

public class GetDiscussionsRequest extends BaseRequest {

    private static final String METHOD_NAME = "get_discussions";

    @SerializedName("p") private Object body = new Object();

    public GetDiscussionsRequest() {
        super(METHOD_NAME);
    }
}
