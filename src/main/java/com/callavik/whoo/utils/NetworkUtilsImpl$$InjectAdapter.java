/*
 * Dagger binding that builds a NetworkUtilsImpl from a ConnectivityManager supplied by the object
 * graph. The linker calls attach first to resolve the ConnectivityManager binding, getDependencies
 * reports that binding, and get then constructs the instance.
 */
package com.callavik.whoo.utils;

import android.net.ConnectivityManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NetworkUtilsImpl$$InjectAdapter extends Binding<NetworkUtilsImpl> implements Provider<NetworkUtilsImpl> {
  private Binding<ConnectivityManager> connectivityManager;

  public NetworkUtilsImpl$$InjectAdapter() {
    // The provide key and the members key both name NotificationUtil's sibling type
    // NetworkUtilsImpl; nothing here caches a result, and each get() call constructs a new
    // instance.
    super("com.callavik.whoo.utils.NetworkUtilsImpl", "members/com.callavik.whoo.utils.NetworkUtilsImpl", false, NetworkUtilsImpl.class);
  }

  /**
   * Used internally by Dagger to inject the bindings
   * required for this type.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    connectivityManager = (Binding<ConnectivityManager>) linker.requestBinding("android.net.ConnectivityManager", NetworkUtilsImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The ConnectivityManager is a constructor argument, so it goes in getBindings;
    // injectMembersBindings stays empty because no fields are injected.
    getBindings.add(connectivityManager);
  }

  @Override
  public NetworkUtilsImpl get() {
    // The connectivityManager binding is set only by attach, so get() before attach throws a
    // NullPointerException.
    NetworkUtilsImpl result = new NetworkUtilsImpl(connectivityManager.get());
    return result;
  }

}
