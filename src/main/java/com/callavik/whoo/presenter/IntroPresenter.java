package com.callavik.whoo.presenter;

import com.facebook.login.LoginResult;

/**
 * Drives the sign-up that follows the Facebook login on the intro screen. The progress, toast,
 * error and finish steps reach the screen as events on the bus.
 */
public interface IntroPresenter {

    /**
     * Called with the result of a successful Facebook login.
     */
    void processLoginResult(LoginResult loginResult);

    /**
     * Starts the registration with the Facebook session that is already stored.
     */
    void forceRegistrationStart();

    /**
     * Reports that the Facebook login failed.
     */
    void dispatchRegistrationError();
}
