package com.callavik.whoo.utils;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A Dagger constructor-injection provider implementation for
 * {@link com.callavik.whoo.utils.ForegroundListenerImpl}.
 */
public final class ForegroundListenerImpl$$InjectAdapter extends Binding<ForegroundListenerImpl> implements Provider<ForegroundListenerImpl> {

  public ForegroundListenerImpl$$InjectAdapter() {
    // The true flag matches @Singleton; with no constructor dependencies, attach and
    // getDependencies need no overrides.
    super("com.callavik.whoo.utils.ForegroundListenerImpl", "members/com.callavik.whoo.utils.ForegroundListenerImpl", true, ForegroundListenerImpl.class);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public ForegroundListenerImpl get() {
    ForegroundListenerImpl result = new ForegroundListenerImpl();
    return result;
  }

}
