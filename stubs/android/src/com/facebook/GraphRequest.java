// Stand-in for the Facebook Android SDK's com.facebook.GraphRequest (sign-in service; see README,
// "stubs/"). It answers two paths from stubs/facebook/accounts.json: GET /me (the token's
// account: id, first_name, last_name, email) and DELETE /me/permissions (success). Any other
// request, or one without a token, gets no answer (a null raw response). As in the SDK, the
// callback runs on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public final class GraphRequest {

    private final AccessToken accessToken;
    private final String graphPath;
    private final HttpMethod httpMethod;
    private final Callback callback;

    /**
     * The stand-in's two paths take no parameters, so parameters are not used.
     */
    public GraphRequest(final AccessToken accessToken, final String graphPath, final Bundle parameters,
                        final HttpMethod httpMethod, final Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The accounts file is read here, on the main thread, where the SDK does its
                // network work on a background thread.
                final GraphResponse response = new GraphResponse(answer());
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    private String answer() {
        if (accessToken == null) {
            return null;
        }
        final String path = graphPath.replaceAll("^/+|/+$", "");
        try {
            if (httpMethod == HttpMethod.GET && path.equals("me")) {
                final JSONObject account = FacebookAccounts.find(accessToken.getUserId());
                if (account == null) {
                    return null;
                }
                final JSONObject me = new JSONObject();
                for (final String key : new String[]{"id", "first_name", "last_name", "email"}) {
                    me.put(key, account.get(key));
                }
                return me.toString();
            }
            if (httpMethod == HttpMethod.DELETE && path.equals("me/permissions")) {
                return new JSONObject().put("success", true).toString();
            }
        } catch (final IOException | JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public interface Callback {

        void onCompleted(GraphResponse response);
    }
}
