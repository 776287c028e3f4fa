/*
 * Counts started activities through the application's lifecycle callbacks and keeps a foreground
 * flag. The first start sets the flag and notifies the listeners. A stop that leaves the count at
 * zero clears it and notifies them, unless the stopping activity is changing configuration. Only
 * the started and stopped callbacks do anything.
 */
package com.callavik.whoo.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the application comes to the foreground (its first activity starts)
 * and when it goes to the background (its last started activity stops, other than for a
 * configuration change).
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    /**
     * A single tracker per process. get() replaces it when called with a different Application,
     * and only the new one is registered.
     */
    private static Foreground instance;

    private final Application application;
    /**
     * A copy-on-write list lets a listener be added while the loops below are notifying.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    private int startedActivities;
    private boolean foreground;

    private Foreground(Application application) {
        this.application = application;
    }

    /**
     * Returns the tracker of this application, registering it on the first call.
     */
    public static synchronized Foreground get(Application application) {
        // Registration happens only on creation, so repeated calls with the same Application
        // register the callbacks just once.
        if (instance == null || instance.application != application) {
            instance = new Foreground(application);
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (!foreground) {
            foreground = true;
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        // On rotation, the stop leaves the count at 0 but foreground stays true. The recreated
        // activity's start brings the count to 1 and, since the flag is already set, does not
        // report foreground again.
        if (startedActivities == 0 && foreground && !activity.isChangingConfigurations()) {
            foreground = false;
            for (Listener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }
}
