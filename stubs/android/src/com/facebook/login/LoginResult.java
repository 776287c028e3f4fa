// Stand-in for the Facebook Android SDK's com.facebook.login.LoginResult (sign-in service; see
// README, "stubs/").
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {

    private final AccessToken accessToken;

    /**
     * Takes no permission sets, unlike the SDK's.
     */
    public LoginResult(final AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
