/*
 * Holds one private SharedPreferences file for each subclass, named by that subclass, and gives
 * subclasses read, edit and clear access to it.
 */
package com.callavik.whoo.storage;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class BasePreferenceStorage {

    protected abstract String getPreferenceFileName();

    private final SharedPreferences sharedPreferences;

    public BasePreferenceStorage(Context context) {
        // getPreferenceFileName is called here, before any subclass field is set, so it must
        // return a value that does not depend on instance state.
        this.sharedPreferences = context.getSharedPreferences(getPreferenceFileName(), Context.MODE_PRIVATE);
    }

    protected SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    protected SharedPreferences.Editor getEditor() {
        return sharedPreferences.edit();
    }

    public void clearAllStoredValues() {
        // Removes every key in this file only, so other storage files are untouched; apply writes
        // the change to disk in the background.
        getEditor().clear().apply();
    }
}
