// Stand-in for the Facebook Android SDK's com.facebook.GraphResponse (sign-in service; see README,
// "stubs/").
package com.facebook;

public final class GraphResponse {

    private final String rawResponse;

    GraphResponse(final String rawResponse) {
        this.rawResponse = rawResponse;
    }

    /**
     * The answer's JSON text; null when the request got no answer.
     */
    public String getRawResponse() {
        return rawResponse;
    }
}
