/*
 * Shows a startup layout with no title bar for one second, then opens the main screen if the
 * stored preferences say a user is logged in, or the intro screen otherwise, and closes itself.
 * The wait is a delayed task that onCreate posts on the activity's own handler.
 */
package com.callavik.whoo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.callavik.whoo.R;
import com.callavik.whoo.activity.base.TopActivity;
import com.callavik.whoo.storage.WhooPreferenceStorage;

import javax.inject.Inject;

/**
 * {@link android.app.Activity} for the application startup
 */
public class StartupActivity extends TopActivity {

    /**
     * Delay in milliseconds before startNextActivity runs.
     */
    private static final int STARTUP_THRESHOLD = 1000;

    private static final String TAG = "whoo_" + StartupActivity.class.getName();

    @Inject
    protected WhooPreferenceStorage whooPreferenceStorage;

    /**
     * A no-argument Handler uses the looper of the thread that creates the activity, so the
     * delayed task runs on that thread.
     */
    private final Handler uiHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        uiHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                startNextActivity();
            }
        }, STARTUP_THRESHOLD);
    }

    @Override
    protected void onDestroy() {
        // A screen the user left before the delay expired opens no next screen.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected final Integer getLayoutResourceID() {
        return R.layout.activity_startup;
    }

    @Override
    protected Integer getWindowFeatureID() {
        return Window.FEATURE_NO_TITLE;
    }

    private void startNextActivity() {
        final Intent intent = whooPreferenceStorage.isUserLogged()
                ? MainActivity.createIntent(this)
                : IntroActivity.createIntent(this);
        startActivity(intent);
        // finish removes this screen, so pressing Back on the next screen does not return here.
        finish();
    }
}
