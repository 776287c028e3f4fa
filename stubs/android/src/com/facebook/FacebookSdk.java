// Stand-in for the Facebook Android SDK's com.facebook.FacebookSdk (sign-in service; see README,
// "stubs/"). It keeps the application context, where the stand-in's AccessToken is stored.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(final Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        // This stub throws IllegalStateException here, where the SDK throws
        // FacebookSdkNotInitializedException.
        if (applicationContext == null) {
            throw new IllegalStateException("FacebookSdk.sdkInitialize has not been called");
        }
        return applicationContext;
    }
}
