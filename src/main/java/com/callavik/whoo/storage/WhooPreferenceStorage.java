/*
 * Stores the user's session and account state in the whoo_preferences file: auth token, user ID,
 * timestamps, guess counters, invite limit, an unlock flag, a cache lifetime and a request version
 * string. isUserLogged derives the login state from the token, and resetFreeGuessesToTotal copies
 * the total guess count into the free count. Every setter applies its change to disk
 * asynchronously, while later getters see the new value at once in memory.
 */
package com.callavik.whoo.storage;

import android.content.Context;
import android.text.TextUtils;

import com.callavik.whoo.dagger.ForApplication;

import javax.inject.Inject;

public class WhooPreferenceStorage extends BasePreferenceStorage {

    private static final String WHOO_STORAGE_FILE_NAME = "whoo_preferences";

    private static final String TAG = "whoo_" + WhooPreferenceStorage.class.getName();

    private static final String KEY_LAST_PERIODIC_CALL_START_TIME = "key_lst_periodic_call_start_time";
    private static final String KEY_WHOO_AUTH_TOKEN = "key_whoo_auth_token";
    private static final String KEY_GUESSES_TOTAL = "key_guesses_total";
    private static final String KEY_GUESSES_FREE_COUNT = "key_guesses_free_count";
    private static final String KEY_PAID_GUESSES = "key_paid_guesses";
    private static final String KEY_GUESSES_NEXT_UPDATE = "key_guesses_next_update";
    private static final String KEY_GUESSES_REFRESH_TIME = "key_guesses_refresh_time";
    private static final String KEY_MAX_INVITES = "key_max_invites";
    private static final String KEY_CREATED_AT_TIMESTAMP = "key_created_at_timestamp";
    private static final String KEY_WHOO_UID = "key_whoo_uid";
    private static final String KEY_LOGIN_TIMESTAMP = "key_login_timestamp";
    private static final String KEY_FILTER_FEATURE = "key_filter_feature";
    private static final String KEY_TOKEN_LIVE_IN_CACHE = "key_token_live_in_cache";
    private static final String KEY_NEXT_REFRESH_FRIENDS_VERSION = "key_next_refresh_friends_version";

    @Inject
    public WhooPreferenceStorage(@ForApplication Context context) {
        super(context);
    }

    @Override
    protected String getPreferenceFileName() {
        return WHOO_STORAGE_FILE_NAME;
    }

    public void setLastPeriodicCallStartTime(long lastPeriodicCallStartTime) {
        getEditor().putLong(KEY_LAST_PERIODIC_CALL_START_TIME, lastPeriodicCallStartTime).apply();
    }

    public long getLastPeriodicCallStartTime() {
        // A value of 0 means no periodic call start has been recorded.
        return getSharedPreferences().getLong(KEY_LAST_PERIODIC_CALL_START_TIME, 0);
    }

    public boolean isUserLogged() {
        // Login state comes only from the auth token: null (never stored) or empty means logged
        // out, and any other string means logged in.
        return !TextUtils.isEmpty(getWhooAuthToken());
    }

    public void setFreeGuessesCount(int freeGuessesCount) {
        getEditor().putInt(KEY_GUESSES_FREE_COUNT, freeGuessesCount).apply();
    }

    public int getFreeGuessesCount() {
        // Returns 0 when the count was never stored.
        return getSharedPreferences().getInt(KEY_GUESSES_FREE_COUNT, 0);
    }

    public void setPaidGuesses(int paidGuesses) {
        getEditor().putInt(KEY_PAID_GUESSES, paidGuesses).apply();
    }

    public int getPaidGuesses() {
        // Returns 0 when no paid count is stored.
        return getSharedPreferences().getInt(KEY_PAID_GUESSES, 0);
    }

    public void setTotalGuesses(int guessesTotal) {
        getEditor().putInt(KEY_GUESSES_TOTAL, guessesTotal).apply();
    }

    public int getTotalGuessesCount() {
        // Returns 0 when no total is stored, and resetFreeGuessesToTotal then copies that 0.
        return getSharedPreferences().getInt(KEY_GUESSES_TOTAL, 0);
    }

    /**
     * Reads the stored total and writes it as the free count, so a total of 5 makes the free count
     * 5; if no total was stored, both read as 0. Paid guesses are left unchanged.
     */
    public void resetFreeGuessesToTotal(){
        setFreeGuessesCount(getTotalGuessesCount());
    }

    public void setGuessesNextUpdate(long guessesNextUpdate) {
        getEditor().putLong(KEY_GUESSES_NEXT_UPDATE, guessesNextUpdate).apply();
    }

    public long getGuessesNextUpdate() {
        // Returns 0 if no next update time was stored.
        return getSharedPreferences().getLong(KEY_GUESSES_NEXT_UPDATE, 0);
    }

    public void setGuessesRefreshTime(float guessesRefreshTime) {
        getEditor().putFloat(KEY_GUESSES_REFRESH_TIME, guessesRefreshTime).apply();
    }

    public float getGuessesRefreshTime() {
        // Stored as a float; returns 0 when unset.
        return getSharedPreferences().getFloat(KEY_GUESSES_REFRESH_TIME, 0);
    }

    public void setWhooUID(String whooUid) {
        getEditor().putString(KEY_WHOO_UID, whooUid).apply();
    }

    public String getWhooUID() {
        // Null when no user ID was stored.
        return getSharedPreferences().getString(KEY_WHOO_UID, null);
    }

    public void setLoginTimestamp(long loginTimestamp) {
        getEditor().putLong(KEY_LOGIN_TIMESTAMP, loginTimestamp).apply();
    }

    public long getLoginTimestamp() {
        // Returns 0 until a login timestamp is stored.
        return getSharedPreferences().getLong(KEY_LOGIN_TIMESTAMP, 0);
    }

    public void setAccountCreatedAtTimestamp(long accountCreatedAtTimestamp) {
        getEditor().putLong(KEY_CREATED_AT_TIMESTAMP, accountCreatedAtTimestamp).apply();
    }

    public long getAccountCreatedAtTimestamp() {
        // Returns 0 when no creation time was stored.
        return getSharedPreferences().getLong(KEY_CREATED_AT_TIMESTAMP, 0);
    }

    /**
     * Storing null or an empty string makes isUserLogged return false.
     */
    public void setWhooAuthToken(String whooAuthToken) {
        getEditor().putString(KEY_WHOO_AUTH_TOKEN, whooAuthToken).apply();
    }

    public String getWhooAuthToken() {
        return getSharedPreferences().getString(KEY_WHOO_AUTH_TOKEN, null);
    }

    public void setMaxInvites(int maxInvites) {
        getEditor().putInt(KEY_MAX_INVITES, maxInvites).apply();
    }

    public int getMaxInvites() {
        // Returns 0 when no invite limit was stored.
        return getSharedPreferences().getInt(KEY_MAX_INVITES, 0);
    }

    /**
     * Stored under KEY_FILTER_FEATURE; the getter returns false until it is set.
     */
    public void setWhooListUnlocked(boolean isUnlocked) {
        getEditor().putBoolean(KEY_FILTER_FEATURE, isUnlocked).apply();
    }

    public boolean getWhooListUnlocked() {
        return getSharedPreferences().getBoolean(KEY_FILTER_FEATURE, false);
    }

    public void setTokenLiveInCacheTime(int time) {
        getEditor().putInt(KEY_TOKEN_LIVE_IN_CACHE, time).apply();
    }

    public int getTokenLiveInCacheTime() {
        // Returns 0 when no cache lifetime was stored; the unit is whatever the setter was given.
        return getSharedPreferences().getInt(KEY_TOKEN_LIVE_IN_CACHE, 0);
    }

    public void setNextRefreshFriendsRequestVersion(String version) {
        getEditor().putString(KEY_NEXT_REFRESH_FRIENDS_VERSION, version).apply();
    }

    public String getNextRefreshFriendsRequestVersion() {
        // Falls back to "2.1.0" when no version was stored.
        return getSharedPreferences().getString(KEY_NEXT_REFRESH_FRIENDS_VERSION, "2.1.0");
    }
}
