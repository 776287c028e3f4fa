// Stand-in for the Facebook Android SDK's com.facebook.login.widget.LoginButton (sign-in service;
// see README, "stubs/"). A click signs in, with no dialog, the account of
// stubs/facebook/accounts.json that the system property whoo.facebook.account names (default: the
// first account), and hands the registered callback a LoginResult with that account's new token.
// Every requested read permission counts as granted.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAccounts;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class LoginButton extends Button {

    private FacebookCallback<LoginResult> callback;

    public LoginButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The stand-in grants every permission, so the list is not kept.
     */
    public void setReadPermissions(final List<String> permissions) {
    }

    /**
     * The callbackManager argument is ignored, and performClick calls the callback directly; in
     * the SDK the result comes back through the manager's onActivityResult.
     */
    public void registerCallback(final CallbackManager callbackManager,
                                 final FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        final String accountId = System.getProperty(FacebookAccounts.ACCOUNT_PROPERTY);
        JSONObject account = null;
        Exception failure = null;
        try {
            account = FacebookAccounts.find(accountId);
        } catch (final IOException | JSONException e) {
            failure = e;
        }
        // A failure calls onError, and this stub never calls onCancel.
        if (account == null) {
            if (callback != null) {
                callback.onError(new FacebookException("No account " + accountId + " to sign in", failure));
            }
        } else {
            final AccessToken token = new AccessToken(UUID.randomUUID().toString(), account.optString("id"));
            AccessToken.setCurrentAccessToken(token);
            if (callback != null) {
                callback.onSuccess(new LoginResult(token));
            }
        }
        return true;
    }
}
