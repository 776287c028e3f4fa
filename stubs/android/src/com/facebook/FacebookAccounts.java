// Part of the stand-in for the Facebook Android SDK (sign-in service; see README, "stubs/"):
// reads the accounts of stubs/facebook/accounts.json, the stand-in's user directory.
package com.facebook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FacebookAccounts {

    /** System property: path of the accounts file. */
    public static final String FILE_PROPERTY = "whoo.facebook.accounts";
    /** System property: id of the account that signs in on this device (default: the first). */
    public static final String ACCOUNT_PROPERTY = "whoo.facebook.account";

    private FacebookAccounts() {
    }

    /**
     * The account with the given id, or the first account when id is null; null when no account
     * has that id.
     */
    public static JSONObject find(final String id) throws IOException, JSONException {
        final JSONArray accounts = new JSONArray(read(new File(System.getProperty(FILE_PROPERTY,
                "stubs/facebook/accounts.json"))));
        for (int i = 0; i < accounts.length(); i++) {
            final JSONObject account = accounts.getJSONObject(i);
            if (id == null || id.equals(account.getString("id"))) {
                return account;
            }
        }
        return null;
    }

    private static String read(final File file) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final InputStream in = new FileInputStream(file);
        try {
            final byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
    }
}
