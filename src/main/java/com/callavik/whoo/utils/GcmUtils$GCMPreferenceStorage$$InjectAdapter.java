/*
 * Builds GCMPreferenceStorage for the Dagger 1 graph in two steps. The constructor gets the
 * application-qualified Context, then injectMembers hands the object to the BasePreferenceStorage
 * members binding so any injected superclass fields are filled. Both bindings come from attach,
 * which has to run before get or injectMembers.
 */
package com.callavik.whoo.utils;

import android.content.Context;

import com.callavik.whoo.storage.BasePreferenceStorage;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GcmUtils$GCMPreferenceStorage$$InjectAdapter extends Binding<GcmUtils.GCMPreferenceStorage> implements Provider<GcmUtils.GCMPreferenceStorage>, MembersInjector<GcmUtils.GCMPreferenceStorage> {
  private Binding<Context> context;
  private Binding<BasePreferenceStorage> supertype;

  public GcmUtils$GCMPreferenceStorage$$InjectAdapter() {
    super("com.callavik.whoo.utils.GcmUtils$GCMPreferenceStorage", "members/com.callavik.whoo.utils.GcmUtils$GCMPreferenceStorage", false, GcmUtils.GCMPreferenceStorage.class);
  }

  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForApplication()/android.content.Context", GcmUtils.GCMPreferenceStorage.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of the superclass, and the false flag lets
    // that binding exist even when the superclass declares no injected members.
    supertype = (Binding<BasePreferenceStorage>) linker.requestBinding("members/com.callavik.whoo.storage.BasePreferenceStorage", GcmUtils.GCMPreferenceStorage.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    // The supertype goes into the members set rather than the get set because it is only used to
    // inject an object that already exists.
    injectMembersBindings.add(supertype);
  }

  @Override public GcmUtils.GCMPreferenceStorage get() {
    GcmUtils.GCMPreferenceStorage result = new GcmUtils.GCMPreferenceStorage(context.get());
    // Members can only be injected after construction, because injection needs an existing
    // instance.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(GcmUtils.GCMPreferenceStorage object) {
    supertype.injectMembers(object);
  }
}
