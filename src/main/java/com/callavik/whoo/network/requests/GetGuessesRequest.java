/*
 * Request for the "get_guesses" method; its only added field is an empty-object "p" payload.
 */
package com.callavik.whoo.network.requests;

import com.google.gson.annotations.SerializedName;

public class GetGuessesRequest extends BaseRequest {
    private static final String METHOD_NAME = "get_guesses";

    @SerializedName("p")
    protected final Object p = new Object();

    public GetGuessesRequest() {
        super(METHOD_NAME);
    }
}
