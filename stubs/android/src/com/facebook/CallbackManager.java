// Stand-in for the Facebook Android SDK's com.facebook.CallbackManager (sign-in service; see
// README, "stubs/"). The stand-in's sign-in opens no activity (LoginButton answers at once), so
// no activity result belongs to it.
package com.facebook;

import android.content.Intent;

public final class CallbackManager {

    private CallbackManager() {
    }

    /**
     * Returns whether the result was the sign-in's: never, with the stand-in.
     */
    public boolean onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        return false;
    }

    public static final class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
