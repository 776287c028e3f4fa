/*
 * Request for the "configuration" method whose "p" payload is an empty object, which Gson writes
 * as {}.
 */
package com.callavik.whoo.network.requests;

import com.google.gson.annotations.SerializedName;

public class ConfigurationRequest extends BaseRequest {
    private static final String METHOD_NAME = "configuration";
    @SerializedName("p") public final Object p = new Object();

    public ConfigurationRequest() {
        super(METHOD_NAME);
    }
}
