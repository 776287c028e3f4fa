// Stand-in for the Facebook Android SDK's com.facebook.FacebookCallback (sign-in service; see
// README, "stubs/").
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
