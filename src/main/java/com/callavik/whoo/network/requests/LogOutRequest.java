/*
 * Builds a "logout" request whose "p" payload carries a device token and a platform. The
 * constructor leaves the payload null, so the caller assigns requestBody after construction. If
 * the caller skips that, Gson by default omits null fields and no "p" key is sent.
 */
package com.callavik.whoo.network.requests;

import com.google.gson.annotations.SerializedName;

public class LogOutRequest extends BaseRequest {
    private static final String METHOD_NAME = "logout";

    @SerializedName("p")
    public LogOutRequest.Body requestBody;

    public LogOutRequest() {
        super(METHOD_NAME);
    }

    public String toString() {
        return "LogOutRequest{" +
                "requestBody=" + requestBody +
                '}';
    }

    public static final class Body {

        @SerializedName("device")
        public final String deviceToken;

        @SerializedName("platform")
        public final String devicePlatform;

        /**
         * Both values are stored exactly as given, with no check for null or empty strings.
         */
        public Body(final String token, final String platform) {
            this.deviceToken = token;
            devicePlatform = platform;
        }

        public String toString() {
            return "Body{" +
                    "deviceToken='" + deviceToken + '\'' +
                    ", devicePlatform='" + devicePlatform + '\'' +
                    '}';
        }
    }
}
