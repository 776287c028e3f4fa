/*
 * Persists server-provided configuration values in the configuration_preferences file and returns
 * them with fixed defaults when they are absent. Both update intervals are stored in minutes and
 * returned in milliseconds, and getMinimalUpdateTimePeriod picks the shorter of the two.
 */
package com.callavik.whoo.storage;

import android.content.Context;

import com.callavik.whoo.dagger.ForApplication;

import javax.inject.Inject;

public class ConfigurationPreferenceStorage extends BasePreferenceStorage {

    private static final String CONFIGURATION_FILE_NAME = "configuration_preferences";

    private static final String KEY_STATUS_MESSAGE = "key_status_message";
    private static final String KEY_STATUS_CODE = "key_status_code";
    private static final String KEY_JOINED_FRIENDS_UNLOCK_FEATURE_COUNT = "key_joined_friends_unlock";

    private static final String KEY_JOINED_FRIENDS_UPDATE_INTERVAL = "key_joined_friends_update_interval";
    private static final String KEY_FRIENDS_UPDATE_INTERVAL = "key_friends_update_interval";
    private static final String KEY_API_VERSION = "key_api_version";

    /**
     * Used in minutes when an interval was never stored, giving 5 * 60000 = 300000 ms.
     */
    private static final int DEFAULT_UPDATE_PERIOD = 5;
    private static final int MILLISECONDS_IN_MINUTE = 1000 * 60;

    @Override
    protected String getPreferenceFileName() {
        return CONFIGURATION_FILE_NAME;
    }

    @Inject
    public ConfigurationPreferenceStorage(@ForApplication Context applicationContext) {
        super(applicationContext);
    }

    public void setStatusMessage(String statusMessage) {
        getEditor().putString(KEY_STATUS_MESSAGE, statusMessage).apply();
    }

    public String getStatusMessage() {
        // Returns null if no message was ever stored.
        return getSharedPreferences().getString(KEY_STATUS_MESSAGE, null);
    }

    public void setStatusCode(int statusCode) {
        getEditor().putInt(KEY_STATUS_CODE, statusCode).apply();
    }

    public int getStatusCode() {
        // Returns 0 when no status code was stored.
        return getSharedPreferences().getInt(KEY_STATUS_CODE, 0);
    }

    public void setJoinedFriendsUnlockFeatureCount(int count) {
        getEditor().putInt(KEY_JOINED_FRIENDS_UNLOCK_FEATURE_COUNT, count).apply();
    }

    public int getJoinedFriendsUnlockFeatureCount() {
        // Returns 10 when the count was never stored.
        return getSharedPreferences().getInt(KEY_JOINED_FRIENDS_UNLOCK_FEATURE_COUNT, 10);
    }

    /**
     * Compares both intervals after their conversion to milliseconds; for example, joined 3
     * minutes (180000) and friends 5 minutes (300000) gives 180000, and equal values return that
     * value.
     */
    public int getMinimalUpdateTimePeriod() {
        int joinedFriendsUpdateDelay = getJoinedFriendsUpdateInterval();
        int friendsUpdateDelay = getFriendsUpdateInterval();

        return joinedFriendsUpdateDelay < friendsUpdateDelay ? joinedFriendsUpdateDelay : friendsUpdateDelay;
    }

    /**
     * Takes minutes, the same unit that the getter multiplies by MILLISECONDS_IN_MINUTE.
     */
    public void setJoinedFriendsUpdateInterval(int interval) {
        getEditor().putInt(KEY_JOINED_FRIENDS_UPDATE_INTERVAL, interval).apply();
    }

    public int getJoinedFriendsUpdateInterval() {
        // The product is an int, so stored values above 35791 minutes exceed Integer.MAX_VALUE and
        // wrap around.
        return getSharedPreferences().getInt(KEY_JOINED_FRIENDS_UPDATE_INTERVAL, DEFAULT_UPDATE_PERIOD) * MILLISECONDS_IN_MINUTE;
    }

    /**
     * Stores the friends update interval, in minutes.
     */
    public void setFriendsUpdateInterval(int interval) {
        getEditor().putInt(KEY_FRIENDS_UPDATE_INTERVAL, interval).apply();
    }

    public int getFriendsUpdateInterval() {
        return getSharedPreferences().getInt(KEY_FRIENDS_UPDATE_INTERVAL, DEFAULT_UPDATE_PERIOD) * MILLISECONDS_IN_MINUTE;
    }

    public void setApiVersion(String version) {
        getEditor().putString(KEY_API_VERSION, version).apply();
    }

    public String getApiVersion() {
        // Falls back to "1.0" when no version was stored.
        return getSharedPreferences().getString(KEY_API_VERSION, "1.0");
    }
}
