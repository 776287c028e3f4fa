/*
 * Assembles a "report" request from a message, a category and a block of device info. The
 * constructor builds the body, and the body builds its info object with "android" preset; the
 * caller fills in the remaining public fields. validateSelf on the request delegates to the body,
 * which checks the info object first and then the message and the category.
 */
package com.callavik.whoo.network.requests;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class SendReportRequest extends BaseRequest {

    private static final String METHOD_NAME = "report";

    @SerializedName("p")
    public final ReportDataBody innerBody;

    public SendReportRequest() {
        super(METHOD_NAME);
        innerBody = new ReportDataBody();
    }

    /**
     * The base summary already holds the call ID and method name, so both appear twice in the
     * output.
     */
    public String toString() {
        return super.toString() + "SendReportRequest{" +
                "c='" + callID + '\'' +
                ", methodName='" + methodName + '\'' +
                ",innerBody='" + innerBody + '\'' +
                '}';
    }

    public boolean validateSelf() {
        return innerBody.validateSelf();
    }

    public static class ReportInfoData {
        private static final String ANDROID_DEVICE = "android";

        @SerializedName("version")
        public String version;

        @SerializedName("android")
        public String android;

        /**
         * Sent under "android_2" with no default; neither the summary nor the validation looks at
         * it.
         */
        @SerializedName("android_2")
        public String osVersion;

        @SerializedName("phone")
        public String phone;

        @SerializedName("udid")
        public String udid;

        /**
         * The preset means android passes validation unless a caller overwrites it with null or
         * "".
         */
        public ReportInfoData() {
            android = ANDROID_DEVICE;
        }

        public String toString() {
            return "RegDeviceData{" +
                    "version='" + version + '\'' +
                    ", android='" + android + '\'' +
                    ", phone='" + phone + '\'' +
                    ", udid='" + udid + '\'' +
                    '}';
        }

        /**
         * Only version, android, phone and udid are required to be non-empty; osVersion may stay
         * null.
         */
        public final boolean validateSelf() {
            return !TextUtils.isEmpty(version) && !TextUtils.isEmpty(android)
                    && !TextUtils.isEmpty(phone)
                    && !TextUtils.isEmpty(udid);
        }
    }

    public static class ReportDataBody {
        @SerializedName("message")
        public String message;

        @SerializedName("category")
        public String category;

        @SerializedName("info")
        public ReportInfoData info;

        public ReportDataBody() {
            info = new ReportInfoData();
        }

        public String toString() {
            return "ReportDataBody{" +
                    "message='" + message + '\'' +
                    ", category='" + category + '\'' +
                    ", info=" + info +
                    '}';
        }

        /**
         * The info check runs first, so a report with a missing udid fails even when the message
         * and category are set.
         */
        public final boolean validateSelf() {
            return info.validateSelf() && !TextUtils.isEmpty(message) && !TextUtils.isEmpty(category);
        }
    }

}
