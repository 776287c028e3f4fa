// Stand-in for the Facebook Android SDK's com.facebook.login.LoginManager (sign-in service; see
// README, "stubs/").
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Signs the current account out: AccessToken.getCurrentAccessToken() then returns null.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
