/*
 * Keeps the signed-in user's social profile in the user_preferences file: auth token, name parts,
 * username, email and ID. wasSameUserLoggedBefore compares a given ID against the stored one, and
 * getDisplayName builds a name from the three stored name parts.
 */
package com.callavik.whoo.storage;

import android.content.Context;
import android.text.TextUtils;

import com.callavik.whoo.dagger.ForApplication;

import javax.inject.Inject;

public class FacebookPreferenceStorage extends BasePreferenceStorage {

    private static final String USER_PREFERENCES = "user_preferences";

    private static final String KEY_USER_FB_FIRST_NAME = "user_fb_first_name";
    private static final String KEY_USER_FB_LAST_NAME = "user_fb_last_name";
    private static final String KEY_USER_FB_MIDDLE_NAME = "user_fb_middle_name";
    private static final String KEY_FB_AUTH_TOKEN = "fb_auth_token";
    private static final String KEY_FB_USERNAME = "user_fb_username";
    private static final String KEY_USER_EMAIL = "user_email_from_fb";
    private static final String KEY_USER_FB_ID = "user_fb_unique_id";

    @Override
    protected String getPreferenceFileName() {
        return USER_PREFERENCES;
    }

    @Inject
    public FacebookPreferenceStorage(@ForApplication Context applicationContext) {
        super(applicationContext);
    }

    public boolean wasSameUserLoggedBefore(String userSocialID) {
        // True only when a non-empty ID is stored and equals userSocialID; a null or different
        // argument, or no stored ID, gives false.
        return !(TextUtils.isEmpty(getFacebookID()) || !getFacebookID().equals(userSocialID));
    }

    public void setFacebookAuthToken(String facebookAuthToken) {
        getEditor().putString(KEY_FB_AUTH_TOKEN, facebookAuthToken).apply();
    }

    public String getFacebookAuthToken() {
        // Null until a token has been stored.
        return getSharedPreferences().getString(KEY_FB_AUTH_TOKEN, null);
    }

    public String getDisplayName() {
        // Uses two parts when the middle name is empty, so Ann, "", Lee gives "Ann Lee"; otherwise
        // it uses three, so Ann, B, Lee gives "Ann B Lee".
        return TextUtils.isEmpty(getUserMiddleName()) ?
                getUserFirstName() + " " + getUserLastName() :
                getUserFirstName() + " " + getUserMiddleName() + " " + getUserLastName();
    }

    public void setUserFirstName(String userFirstName) {
        getEditor().putString(KEY_USER_FB_FIRST_NAME, userFirstName).apply();
    }

    public String getUserFirstName() {
        return getSharedPreferences().getString(KEY_USER_FB_FIRST_NAME, null);
    }

    public void setUserMiddleName(String userMiddleName) {
        // Null becomes "", so getUserMiddleName returns an empty string rather than null.
        userMiddleName = TextUtils.isEmpty(userMiddleName) ? "" : userMiddleName;
        getEditor().putString(KEY_USER_FB_MIDDLE_NAME, userMiddleName).apply();
    }

    public String getUserMiddleName() {
        // Defaults to empty, the same value setUserMiddleName stores for a missing name, so
        // getDisplayName's emptiness check covers both cases.
        return getSharedPreferences().getString(KEY_USER_FB_MIDDLE_NAME, "");
    }

    public void setUserLastName(String userLastName) {
        getEditor().putString(KEY_USER_FB_LAST_NAME, userLastName).apply();
    }

    public String getUserLastName() {
        return getSharedPreferences().getString(KEY_USER_FB_LAST_NAME, null);
    }

    public void setFacebookUsername(String username) {
        getEditor().putString(KEY_FB_USERNAME, username).apply();
    }

    public String getFacebookUsername() {
        return getSharedPreferences().getString(KEY_FB_USERNAME, null);
    }

    public void setUserEmail(String email) {
        getEditor().putString(KEY_USER_EMAIL, email).apply();
    }

    public String getUserEmail() {
        return getSharedPreferences().getString(KEY_USER_EMAIL, null);
    }

    public void setFacebookID(String userID) {
        getEditor().putString(KEY_USER_FB_ID, userID).apply();
    }

    public String getFacebookID() {
        // Null when no ID is stored; wasSameUserLoggedBefore reads it twice.
        return getSharedPreferences().getString(KEY_USER_FB_ID, null);
    }
}
