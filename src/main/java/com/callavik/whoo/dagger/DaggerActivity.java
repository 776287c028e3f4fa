/*
 * Gives each activity its own Dagger object graph, built in onCreate as a child of the application
 * graph and dropped in onDestroy. Fragments and other objects inside the activity reach it through
 * inject(Object) and getObjectGraph(). It relies on the application being a DaggerApplication
 * whose onCreate has already built its graph.
 */
package com.callavik.whoo.dagger;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.callavik.whoo.module.ActivityScopeModule;

import dagger.ObjectGraph;

/**
 * Activity with its own object graph: the application graph plus ActivityScopeModule. The
 * activity is injected before super.onCreate(), so fragments restored there can inject themselves
 * through {@link #inject(Object)}.
 */
public abstract class DaggerActivity extends AppCompatActivity implements Injector {

    private ObjectGraph objectGraph;
    private boolean activityLive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The cast throws ClassCastException if the manifest names an application class that does
        // not extend DaggerApplication.
        DaggerApplication application = (DaggerApplication) getApplication();
        objectGraph = application.getObjectGraph().plus(new ActivityScopeModule(this));
        objectGraph.inject(this);
        activityLive = true;

        super.onCreate(savedInstanceState);
    }

    @Override
    public void inject(Object object) {
        if (objectGraph != null) objectGraph.inject(object);
    }

    @Override
    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    /**
     * True from onCreate until onDestroy.
     */
    public boolean isActivityLive() {
        return activityLive;
    }

    @Override
    protected void onDestroy() {
        // After destruction inject() does nothing and getObjectGraph() returns null.
        activityLive = false;
        objectGraph = null;
        super.onDestroy();
    }
}
