/*
 * Registers with Dagger's object graph the four bindings that ApplicationScopeModule supplies: the
 * application Context, ConnectivityManager, WindowManager and the UI Handler. getBindings adds one
 * adapter per binding under a string key of the form "@qualifier()/type". Each adapter's get()
 * forwards to the matching provide method on the module instance it was built with, and newModule
 * creates that instance. The keys must match exactly the qualifier and type that injection sites
 * ask for, or the lookups fail.
 */
package com.callavik.whoo.module;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.view.WindowManager;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApplicationScopeModule$$ModuleAdapter extends ModuleAdapter<ApplicationScopeModule> {
  private static final String[] INJECTS = new String[] {
  
  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
 
  };

  public ApplicationScopeModule$$ModuleAdapter() {
    // Arguments in order: module class, no entry-point injects, no static injections, not
    // overriding, no includes, not complete (dependencies may come from other modules), and
    // library (unused bindings are not reported). These mirror the module's annotation.
    super(ApplicationScopeModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public ApplicationScopeModule newModule() {
    return new ApplicationScopeModule();
  }

  @Override public void getBindings(BindingsGroup map, ApplicationScopeModule module) {
    // Qualified keys carry the annotation prefix, so a request for a plain unqualified Context or
    // Handler will not match these bindings.
    map.contributeProvidesBinding("@com.callavik.whoo.dagger.ForApplication()/android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.WindowManager", new ProvideWindowManagerProvidesAdapter(module));
    map.contributeProvidesBinding("@com.callavik.whoo.dagger.UiHandler()/android.os.Handler", new ProvideHandlerProvidesAdapter(module));
  }

  public static final class ProvideHandlerProvidesAdapter extends ProvidesBinding<Handler> implements Provider<Handler> {
    private final ApplicationScopeModule module;

    public ProvideHandlerProvidesAdapter(ApplicationScopeModule module) {
      // The key must equal the one used in getBindings. The true argument marks the binding as
      // singleton, matching @Singleton on provideHandler, and the last two arguments name the
      // module class and the method it calls.
      super("@com.callavik.whoo.dagger.UiHandler()/android.os.Handler", true, "com.callavik.whoo.module.ApplicationScopeModule", "provideHandler");
      this.module = module;
      // Marks this binding as library so graph validation does not report it when nothing injects
      // it.
      setLibrary(true);
    }

    @Override public Handler get() {
      // Delegates straight to the module; this adapter keeps no value of its own.
      return module.provideHandler();
    }
  }

  public static final class ProvideWindowManagerProvidesAdapter extends ProvidesBinding<WindowManager> implements Provider<WindowManager> {
    private final ApplicationScopeModule module;

    public ProvideWindowManagerProvidesAdapter(ApplicationScopeModule module) {
      super("android.view.WindowManager", true, "com.callavik.whoo.module.ApplicationScopeModule", "provideWindowManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public WindowManager get() {
      return module.provideWindowManager();
    }
  }

  public static final class ProvideConnectivityManagerProvidesAdapter extends ProvidesBinding<ConnectivityManager> implements Provider<ConnectivityManager> {
    private final ApplicationScopeModule module;

    public ProvideConnectivityManagerProvidesAdapter(ApplicationScopeModule module) {
      super("android.net.ConnectivityManager", true, "com.callavik.whoo.module.ApplicationScopeModule", "provideConnectivityManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public ConnectivityManager get() {
      return module.provideConnectivityManager();
    }
  }

  public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final ApplicationScopeModule module;

    public ProvideApplicationContextProvidesAdapter(ApplicationScopeModule module) {
      super("@com.callavik.whoo.dagger.ForApplication()/android.content.Context", true, "com.callavik.whoo.module.ApplicationScopeModule", "provideApplicationContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      // Returns the module's static context, which is null if it has not yet been assigned.
      return module.provideApplicationContext();
    }
  }
}
