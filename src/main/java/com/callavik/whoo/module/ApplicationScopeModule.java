/*
 * Supplies app-wide singletons to Dagger from a static Context that must be set before the first
 * provider call. The two system-service providers look their managers up through that context,
 * while the Handler is tied to the main looper.
 */
package com.callavik.whoo.module;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.callavik.whoo.dagger.ForApplication;
import com.callavik.whoo.dagger.UiHandler;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        injects = {},
        complete = false,
        library = true
)
public class ApplicationScopeModule {

    // Shared by every module instance; it must be assigned before the graph resolves any of these
    // bindings, or the service lookups throw NullPointerException.
    public static Context applicationContext = null;

    @Provides
    @ForApplication
    @Singleton
    Context provideApplicationContext() {
        return applicationContext;
    }

    @Provides
    @Singleton
    ConnectivityManager provideConnectivityManager() {
        return (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Provides
    @Singleton
    WindowManager provideWindowManager() {
        return (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
    }

    @Provides
    @Singleton
    @UiHandler
    Handler provideHandler() {
        // Using the main looper makes posted work run on the UI thread, whichever thread builds
        // the Handler.
        return new Handler(Looper.getMainLooper());
    }
}
