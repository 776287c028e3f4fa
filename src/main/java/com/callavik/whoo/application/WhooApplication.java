/*
 * Application entry point. onCreate starts crash reporting, the Smack client and the Facebook SDK,
 * registers the foreground listener, and begins a polling loop. While a user is logged in, the
 * loop starts PeriodicCallService and reposts JobQueuer on the main-thread handler after the
 * configured minimal update period. Each JobQueuer run repeats the check, so the loop stops the
 * first time isUserLogged returns false.
 */
package com.callavik.whoo.application;

import android.os.Handler;
import android.os.Looper;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.callavik.whoo.dagger.DaggerApplication;
import com.callavik.whoo.module.WhooModule;
import com.callavik.whoo.service.PeriodicCallService;
import com.callavik.whoo.storage.ConfigurationPreferenceStorage;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.utils.Foreground;
import com.callavik.whoo.utils.ForegroundListenerImpl;

import io.fabric.sdk.android.Fabric;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.jivesoftware.smack.SmackAndroid;

/**
 * Application class.
 */
public class WhooApplication extends DaggerApplication {
    public static final String WHOO_TAG = "whoo_";
    private static final String TAG = WHOO_TAG + WhooApplication.class.getName();
    /**
     * Bound to the main looper, so every JobQueuer run happens on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable jobQueuer = new JobQueuer(this);
    @Inject
    protected ConfigurationPreferenceStorage configurationPreferenceStorage;
    @Inject
    protected ForegroundListenerImpl foregroundListener;
    @Inject
    protected WhooPreferenceStorage whooPreferenceStorage;

    @Override
    public void onCreate() {
        // The injected fields below are read only after this call returns.
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        SmackAndroid.init(this);
        FacebookSdk.sdkInitialize(this);

        Foreground.get(this).addListener(foregroundListener);

        startPeriodicUpdateServiceAndEnqueue();
    }

    private void startPeriodicUpdateServiceAndEnqueue() {
        // When no user is logged in, nothing is started or posted, which ends the repeating cycle.
        if (whooPreferenceStorage.isUserLogged()) {
            startService(PeriodicCallService.createIntent(this));
            // The delay is in milliseconds, as postDelayed expects; a period of 60000, for
            // example, reruns the check about a minute later.
            handler.postDelayed(jobQueuer, configurationPreferenceStorage.getMinimalUpdateTimePeriod());
        }
    }

    @Override
    protected List<Object> getAppModules() {
        // WhooModule receives this application instance as its constructor argument.
        return Collections.singletonList(new WhooModule(this));
    }

    /**
     * A static nested Runnable with an explicit back-reference. run re-enters
     * startPeriodicUpdateServiceAndEnqueue, and that is what makes the posting repeat.
     */
    private static final class JobQueuer implements Runnable {
        private final WhooApplication whooApplication;

        private JobQueuer(WhooApplication whooApplication) {
            this.whooApplication = whooApplication;
        }

        @Override
        public void run() {
            whooApplication.startPeriodicUpdateServiceAndEnqueue();
        }
    }
}
