/*
 * Supplies GcmUtils instances to the Dagger 1 object graph. attach asks the Linker for four
 * bindings: the application-qualified Context, ResourceUtils, GCMPreferenceStorage and
 * GoogleCloudMessaging. getDependencies reports them to the graph so it can check that they
 * resolve, and get builds a new GcmUtils from their current values. attach must run before get,
 * since the binding fields stay null until then.
 */
package com.callavik.whoo.utils;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GcmUtils$$InjectAdapter extends Binding<GcmUtils> implements Provider<GcmUtils> {
  private Binding<Context> context;
  private Binding<ResourceUtils> resourceUtils;
  private Binding<GcmUtils.GCMPreferenceStorage> gcmPreferenceStorage;
  private Binding<GoogleCloudMessaging> gcm;

  public GcmUtils$$InjectAdapter() {
    // The false argument leaves this binding unscoped, so every get call constructs a fresh
    // GcmUtils.
    super("com.callavik.whoo.utils.GcmUtils", "members/com.callavik.whoo.utils.GcmUtils", false, GcmUtils.class);
  }

  @Override public void attach(Linker linker) {
    // The key carries the ForApplication qualifier, so only a Context bound with that qualifier
    // satisfies it.
    context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForApplication()/android.content.Context", GcmUtils.class, getClass().getClassLoader());
    resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", GcmUtils.class, getClass().getClassLoader());
    gcmPreferenceStorage = (Binding<GcmUtils.GCMPreferenceStorage>) linker.requestBinding("com.callavik.whoo.utils.GcmUtils$GCMPreferenceStorage", GcmUtils.class, getClass().getClassLoader());
    gcm = (Binding<GoogleCloudMessaging>) linker.requestBinding("com.google.android.gms.gcm.GoogleCloudMessaging", GcmUtils.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(resourceUtils);
    getBindings.add(gcmPreferenceStorage);
    getBindings.add(gcm);
  }

  @Override public GcmUtils get() {
    // Arguments follow the order of the GcmUtils constructor parameters.
    GcmUtils result = new GcmUtils(context.get(), resourceUtils.get(), gcmPreferenceStorage.get(), gcm.get());
    return result;
  }
}
