/*
 * Builds a "terms" request whose "p" payload is a body with a single action string. The
 * constructor creates the body but leaves action null, and Gson omits it unless the caller sets
 * it.
 */
package com.callavik.whoo.network.requests;

import com.google.gson.annotations.SerializedName;

public class TermsAndPrivacyRequest extends BaseRequest {

    private static final String METHOD_NAME = "terms";

    @SerializedName("p")
    public Body body;

    public TermsAndPrivacyRequest() {
        super(METHOD_NAME);
        body = new Body();
    }

    public static class Body {
        public String action;
    }

    public String toString() {
        return super.toString() + " TermsAndPrivacyRequest{" +
                "body=" + body +
                '}';
    }
}
