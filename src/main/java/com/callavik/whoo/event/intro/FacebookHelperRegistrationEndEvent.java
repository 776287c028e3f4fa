package com.callavik.whoo.event.intro;

/**
 * Event get when registration on server side is finished after login on Facebook
 */
public final class FacebookHelperRegistrationEndEvent {
    public final boolean success;
    public final boolean newUserLogged; //will be set at true only if the user is new to our app

    /**
     * The two flags are set independently, so nothing here stops newUserLogged being true on
     * failure.
     */
    public FacebookHelperRegistrationEndEvent(boolean success, boolean newUserLogged) {
        this.success = success;
        this.newUserLogged = newUserLogged;
    }

}
