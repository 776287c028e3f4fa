// Stand-in for Google Play services' com.google.android.gms.gcm.GoogleCloudMessaging (push
// service; see README, "stubs/"). register() answers a registration id made for this install (a
// UUID kept in the app's SharedPreferences); no push message ever arrives.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public final class GoogleCloudMessaging {

    private static final String PREFERENCES = "gcm_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private final Context context;

    private GoogleCloudMessaging(final Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(final Context context) {
        return new GoogleCloudMessaging(context.getApplicationContext());
    }

    /**
     * The same id for every sender, as long as the app's data is kept.
     */
    public String register(final String... senderIds) throws IOException {
        // Makes no network call and never throws IOException, so it returns at once on any thread;
        // the real register blocks and must not run on the main thread.
        final SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String registrationId = preferences.getString(KEY_REGISTRATION_ID, null);
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
        }
        return registrationId;
    }
}
