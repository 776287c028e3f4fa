/*
 * Keeps this device's cloud-messaging registration in step with the installed app. registerDevice
 * obtains a registration id for the sender id from ResourceUtils and records it, together with the
 * current app version code, in GCMPreferenceStorage, a preference store with its own file.
 * shouldRegisterDevice compares those stored values with the running app to decide whether
 * registration must be repeated, and getGcmToken reads the stored id back. checkPlayServices
 * separately reports whether Play Services can be used, showing a repair dialog or closing the
 * activity when they cannot.
 */
package com.callavik.whoo.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.callavik.whoo.dagger.ForApplication;
import com.callavik.whoo.storage.BasePreferenceStorage;

import java.io.IOException;

import javax.inject.Inject;

public class GcmUtils {
    public static final String TAG = "whoo_" + GcmUtils.class.getName();

    /**
     * Request code given to the Play Services error dialog; it comes back to the activity's
     * onActivityResult when the dialog's resolution finishes.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private final ResourceUtils resourceUtils;
    private final Context context;
    private final GCMPreferenceStorage gcmPreferenceStorage;
    private final GoogleCloudMessaging gcm;

    @Inject
    public GcmUtils(@ForApplication Context context, ResourceUtils resourceUtils, GCMPreferenceStorage gcmPreferenceStorage, GoogleCloudMessaging gcm) {
        this.context = context;
        this.resourceUtils = resourceUtils;
        this.gcmPreferenceStorage = gcmPreferenceStorage;
        this.gcm = gcm;
    }

    public String getGcmToken() { return gcmPreferenceStorage.getGcmRegistrationID(); }

    /**
     * Returns true only when Play Services reports SUCCESS. Any other code returns false, after
     * either showing a repair dialog for user-recoverable codes, such as a missing or outdated
     * install, or finishing the given activity.
     */
    public boolean checkPlayServices(Activity activity) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        boolean available = true;

        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                activity.finish();
            }
            available = false;
        }
        return available;
    }

    public boolean registerDevice() {
        boolean result = true;
        try {
            // register is a blocking network call, so this method must not run on the main thread.
            // On IOException nothing is stored and false is returned, which leaves any earlier id
            // in place.
            String regId = gcm.register(resourceUtils.getGcmSenderID());

            gcmPreferenceStorage.setGcmRegistrationID(regId);
            // Saving the version code here is what lets isAppVersionChanged ask for a fresh
            // registration after an app update.
            gcmPreferenceStorage.setRegisteredAppVersion(resourceUtils.getAppVersionCode());

        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    public void clearGcmPreferences() {
        gcmPreferenceStorage.clearAllStoredValues();  //remove old GCM id
    }

    private boolean isDeviceRegistered() {
        // A null id (the getter's default) and an empty one both count as unregistered.
        return !TextUtils.isEmpty(gcmPreferenceStorage.getGcmRegistrationID());
    }

    private boolean isAppVersionChanged() {
        // The stored version defaults to -1, so an id saved without a version still compares
        // unequal and triggers registration. Example: stored 12 and installed 13 gives true.
        return resourceUtils.getAppVersionCode() != gcmPreferenceStorage.getRegisteredAppVersion();
    }

    /**
     * True when no id is stored, or when the app version has changed since the last successful
     * registerDevice.
     */
    public boolean shouldRegisterDevice() {
        return (!isDeviceRegistered() || isAppVersionChanged());
    }

    /**
     * Preference-backed store for the registration id and the app version code that id was
     * obtained under.
     */
    public static class GCMPreferenceStorage extends BasePreferenceStorage {
        private static final String KEY_GCM_REGISTRATION_ID = "key_gcm_registration_id";
        private static final String KEY_REGISTERED_APP_VERSION = "key_gcm_registered_app_version";

        private static final String GCM_PREFERENCE_FILE_NAME = "gcm_preferences_file";

        @Inject
        public GCMPreferenceStorage(@ForApplication Context context) {
            super(context);
        }

        @Override
        protected String getPreferenceFileName() {
            return GCM_PREFERENCE_FILE_NAME;
        }

        public void setGcmRegistrationID(String gcmRegistrationID) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after this already sees the new value.
            getEditor().putString(KEY_GCM_REGISTRATION_ID, gcmRegistrationID).apply();
        }

        public String getGcmRegistrationID() {
            return getSharedPreferences().getString(KEY_GCM_REGISTRATION_ID, null);
        }

        public void setRegisteredAppVersion(int appVersion) {
            getEditor().putInt(KEY_REGISTERED_APP_VERSION, appVersion).apply();
        }

        public int getRegisteredAppVersion() {
            // -1 is returned when no version was ever saved.
            return getSharedPreferences().getInt(KEY_REGISTERED_APP_VERSION, -1);
        }
    }
}
