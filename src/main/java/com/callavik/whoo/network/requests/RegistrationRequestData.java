/*
 * Assembles the "register" request as a tree of four objects built eagerly by the constructors:
 * the request, its data body, the push-token data and the device-info data. The caller fills in
 * their public fields before sending. validateSelf on the request delegates to the data body,
 * which first checks the push-token data, so one call covers the required fields of the whole
 * tree. Device-info fields are never checked, and the authentication type is preset but still
 * writable.
 */
package com.callavik.whoo.network.requests;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class RegistrationRequestData extends BaseRequest {

    private static final String METHOD_REGISTER = "register";

    @SerializedName("p")
    public final RegistrationDataBody innerBody;

    /**
     * The body is created here and is final, so callers fill in its fields rather than replacing
     * it.
     */
    public RegistrationRequestData() {
        super(METHOD_REGISTER);
        innerBody = new RegistrationDataBody();
    }

    public String toString() {
        return "RegistrationRequestData{" +
                "c='" + callID + '\'' +
                ", methodName='" + methodName + '\'' +
                ", innerBody=" + innerBody +
                '}';
    }

    /**
     * True only when the push token, its type, the authentication type and every identity field
     * except the username are non-empty.
     */
    public boolean validateSelf() {
        return innerBody.validateSelf();
    }

    /**
     * Describes the device and the app. Every field is a plain string that stays null until set,
     * and validation checks none of them.
     */
    public static class RegistrationDeviceInfoData {
        @SerializedName("api")
        public String api;

        @SerializedName("device_type")
        public String deviceType;

        @SerializedName("device_platform")
        public String devicePlatform;

        @SerializedName("app_version")
        public String appVersion;

        @SerializedName("app_connection")
        public String appConnection;

        @SerializedName("resolution")
        public String screenResolution;

        @SerializedName("locale")
        public String locale;

        public String toString() {
            return "RegistrationDeviceInfoData{" +
                    "api='" + api + '\'' +
                    ", deviceType='" + deviceType + '\'' +
                    ", devicePlatform='" + devicePlatform + '\'' +
                    ", appVersion='" + appVersion + '\'' +
                    ", appConnection='" + appConnection + '\'' +
                    ", screenResolution='" + screenResolution + '\'' +
                    ", locale='" + locale + '\'' +
                    '}';
        }
    }

    /**
     * Push registration pair sent under "device". Its "type" key is separate from the body's own
     * "type" key.
     */
    public static class RegistrationDevicePushTokenData {
        @SerializedName("type")
        public String deviceType;

        @SerializedName("token")
        public String gcmPushToken;

        public String toString() {
            return "RegDeviceData{" +
                    "deviceType='" + deviceType + '\'' +
                    ", gcmToken='" + gcmPushToken + '\'' +
                    '}';
        }

        /**
         * TextUtils.isEmpty treats null and "" alike, so both fields must hold non-empty strings
         * to pass.
         */
        public final boolean validateSelf() {
            return !TextUtils.isEmpty(deviceType) && !TextUtils.isEmpty(gcmPushToken);
        }
    }

    /**
     * Inner "p" payload. Both nested objects are final and created by the constructor, so
     * validateSelf can call into device without a null check.
     */
    public static class RegistrationDataBody {
        private static final String FACEBOOK_AUTH = "facebook";

        @SerializedName("device")
        public final RegistrationDevicePushTokenData device;

        @SerializedName("type")
        public String authenticationType;

        @SerializedName("username")
        public String facebookUsername;

        @SerializedName("id")
        public String id;

        @SerializedName("fn")
        public String firstName;

        @SerializedName("ln")
        public String lastName;

        @SerializedName("email")
        public String email;

        @SerializedName("token")
        public String facebookAuthToken;

        @SerializedName("device_info")
        public final RegistrationDeviceInfoData deviceInfoData;

        public RegistrationDataBody() {
            device = new RegistrationDevicePushTokenData();
            authenticationType = FACEBOOK_AUTH;
            deviceInfoData = new RegistrationDeviceInfoData();
        }

        public String toString() {
            return "RegistrationDataBody{" +
                    "authenticationType='" + authenticationType + '\'' +
                    ", facebookUsername='" + facebookUsername + '\'' +
                    ", id='" + id + '\'' +
                    ", firstName='" + firstName + '\'' +
                    ", lastName='" + lastName + '\'' +
                    ", email='" + email + '\'' +
                    ", facebookAuthToken='" + facebookAuthToken + '\'' +
                    ", device=" + device +
                    ", deviceInfoData=" + deviceInfoData +
                    '}';
        }

        /**
         * The username is not required. The checks short-circuit from left to right, starting with
         * the push-token data, so an empty token returns false before any identity field is looked
         * at.
         */
        public final boolean validateSelf() {
            return device.validateSelf() && !TextUtils.isEmpty(authenticationType)
                    && !TextUtils.isEmpty(id)
                    && !TextUtils.isEmpty(firstName)
                    && !TextUtils.isEmpty(lastName)
                    && !TextUtils.isEmpty(email)
                    && !TextUtils.isEmpty(facebookAuthToken);
        }
    }
}
