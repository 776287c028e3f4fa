/*
 * Builds the single application-wide object graph when the process starts, from
 * ApplicationScopeModule plus the modules the subclass returns, and injects the application into
 * it. DaggerActivity extends this graph with plus(), so every activity graph depends on onCreate
 * here having finished.
 */
package com.callavik.whoo.dagger;

import android.app.Application;

import com.callavik.whoo.module.ApplicationScopeModule;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.List;

/**
 * Application that owns the application object graph. Subclasses are injected at the start of
 * onCreate, so their fields are set once super.onCreate() returns.
 */
public abstract class DaggerApplication extends Application implements Injector {

    private ObjectGraph objectGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        // The providers of ApplicationScopeModule read this static, so it is set before the graph
        // is built.
        ApplicationScopeModule.applicationContext = this;

        List<Object> modules = new ArrayList<Object>();
        modules.add(new ApplicationScopeModule());
        // Subclass modules come after ApplicationScopeModule in the array handed to
        // ObjectGraph.create.
        modules.addAll(getAppModules());
        objectGraph = ObjectGraph.create(modules.toArray());
        objectGraph.inject(this);
    }

    /**
     * Modules added to ApplicationScopeModule in the application graph.
     *
     * @return the application modules
     */
    protected abstract List<Object> getAppModules();

    @Override
    public void inject(Object object) {
        // There is no null check here, unlike DaggerActivity, so a call before onCreate throws
        // NullPointerException.
        objectGraph.inject(object);
    }

    @Override
    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }
}
