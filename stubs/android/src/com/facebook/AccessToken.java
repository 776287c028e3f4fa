// Stand-in for the Facebook Android SDK's com.facebook.AccessToken (sign-in service; see README,
// "stubs/"). The current token is kept in the app's SharedPreferences, so a signed-in account
// stays signed in across restarts until LoginManager.logOut().
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

public final class AccessToken {

    private static final String PREFERENCES = "facebook_stand_in_access_token";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user_id";

    private final String token;
    private final String userId;

    /**
     * Takes only the token string and the user id, where the SDK's constructor also takes the
     * application id, permission sets, token source and dates.
     */
    public AccessToken(final String token, final String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public static AccessToken getCurrentAccessToken() {
        final SharedPreferences preferences = preferences();
        final String token = preferences.getString(KEY_TOKEN, null);
        return token == null ? null : new AccessToken(token, preferences.getString(KEY_USER_ID, null));
    }

    /**
     * Null signs the current account out.
     */
    public static void setCurrentAccessToken(final AccessToken accessToken) {
        final SharedPreferences.Editor editor = preferences().edit().clear();
        if (accessToken != null) {
            editor.putString(KEY_TOKEN, accessToken.token).putString(KEY_USER_ID, accessToken.userId);
        }
        editor.apply();
    }

    /**
     * The stand-in's tokens do not expire, so there is nothing to refresh.
     */
    public static void refreshCurrentAccessTokenAsync() {
    }

    private static SharedPreferences preferences() {
        return FacebookSdk.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
