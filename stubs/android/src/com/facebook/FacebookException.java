// Stand-in for the Facebook Android SDK's com.facebook.FacebookException (sign-in service; see
// README, "stubs/").
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
