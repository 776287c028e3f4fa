/*
 * Binding for WhooApplication that supports both construction and field injection. attach resolves
 * the three field types plus the members binding of DaggerApplication. getDependencies lists all
 * four as members-injection dependencies, since nothing is passed to the no-arg constructor.
 * injectMembers assigns the three protected fields and then delegates to the superclass binding,
 * so fields declared in DaggerApplication are filled as well.
 */
package com.callavik.whoo.application;

import com.callavik.whoo.dagger.DaggerApplication;
import com.callavik.whoo.storage.ConfigurationPreferenceStorage;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.utils.ForegroundListenerImpl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Provides members injection and construction.
 */
public final class WhooApplication$$InjectAdapter extends Binding<WhooApplication> implements Provider<WhooApplication>, MembersInjector<WhooApplication> {
  private Binding<ConfigurationPreferenceStorage> configurationPreferenceStorage;

  private Binding<ForegroundListenerImpl> foregroundListener;

  private Binding<WhooPreferenceStorage> whooPreferenceStorage;

  private Binding<DaggerApplication> supertype;

  public WhooApplication$$InjectAdapter() {
    super("com.callavik.whoo.application.WhooApplication", "members/com.callavik.whoo.application.WhooApplication", false, WhooApplication.class);
  }

  @Override public void attach(Linker linker) {
    configurationPreferenceStorage = (Binding<ConfigurationPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.ConfigurationPreferenceStorage", WhooApplication.class, getClass().getClassLoader());
    foregroundListener = (Binding<ForegroundListenerImpl>) linker.requestBinding("com.callavik.whoo.utils.ForegroundListenerImpl", WhooApplication.class, getClass().getClassLoader());
    whooPreferenceStorage = (Binding<WhooPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.WhooPreferenceStorage", WhooApplication.class, getClass().getClassLoader());
    // The "members/" key requests DaggerApplication's members injector rather than a provider,
    // which is what injectMembers below calls into.
    supertype = (Binding<DaggerApplication>) linker.requestBinding("members/com.callavik.whoo.dagger.DaggerApplication", WhooApplication.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into injectMembersBindings rather than getBindings because they are consumed by
    // field assignment, not by the constructor.
    injectMembersBindings.add(configurationPreferenceStorage);
    injectMembersBindings.add(foregroundListener);
    injectMembersBindings.add(whooPreferenceStorage);
    injectMembersBindings.add(supertype);
  }

  @Override public WhooApplication get() {
    WhooApplication result = new WhooApplication();
    // Injection happens immediately, so an instance from get never has unset injected fields.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(WhooApplication object) {
    // Direct assignment requires the fields to be non-private; they are protected and this class
    // sits in the same package.
    object.configurationPreferenceStorage = configurationPreferenceStorage.get();
    object.foregroundListener = foregroundListener.get();
    object.whooPreferenceStorage = whooPreferenceStorage.get();
    // Superclass injection runs after the subclass fields are set, completing the instance.
    supertype.injectMembers(object);
  }
}
