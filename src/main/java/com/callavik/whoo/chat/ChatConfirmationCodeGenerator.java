/*
 * Hands out per-discussion confirmation codes as strings, backed by a counter kept in a
 * SharedPreferences file. getConfirmationCode reads the current counter for a discussion id,
 * stores that value plus one, and returns the value it read.
 */
package com.callavik.whoo.chat;

import android.content.Context;

import com.callavik.whoo.dagger.ForApplication;
import com.callavik.whoo.storage.BasePreferenceStorage;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ChatConfirmationCodeGenerator {

    private final ConfirmationGeneratorStore confirmationGeneratorStore;

    @Inject
    public ChatConfirmationCodeGenerator(ConfirmationGeneratorStore confirmationGeneratorStore) {
        this.confirmationGeneratorStore = confirmationGeneratorStore;
    }

    /**
     * A discussion with no stored value starts at 100, so the first call returns "100" and stores
     * 101, and the next call returns "101". When the counter reaches Integer.MAX_VALUE, the stored
     * value wraps to Integer.MIN_VALUE.
     */
    public String getConfirmationCode(String discussionId) {
        int confirmationCode = confirmationGeneratorStore.getNextConfirmationCode(discussionId);
        confirmationGeneratorStore.setNextConfirmationCode(discussionId, confirmationCode + 1);
        return String.valueOf(confirmationCode);
    }

    public static class ConfirmationGeneratorStore extends BasePreferenceStorage {

        private static final String FILE_NAME = "confirmator_store";

        private static final int DEFAULT_START_VALUE = 100;

        @Inject
        public ConfirmationGeneratorStore(@ForApplication Context context) {
            super(context);
        }

        @Override
        protected String getPreferenceFileName() {
            return FILE_NAME;
        }

        public int getNextConfirmationCode(String discussionID) {
            return getSharedPreferences().getInt(discussionID, DEFAULT_START_VALUE);
        }

        public void setNextConfirmationCode(String discussionID, int confirmationCode) {
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so an immediate read sees the new value.
            getEditor().putInt(discussionID, confirmationCode).apply();
        }
    }
}
