package com.callavik.whoo.activity;

import com.callavik.whoo.activity.base.TopActivity;
import com.callavik.whoo.storage.WhooPreferenceStorage;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger plumbing for {@link StartupActivity}.
 * 
 * @generated
 */
public final class StartupActivity$$InjectAdapter extends Binding<StartupActivity> implements Provider<StartupActivity>, MembersInjector<StartupActivity> {
  private Binding<WhooPreferenceStorage> whooPreferenceStorage;
  private Binding<TopActivity> supertype;

  public StartupActivity$$InjectAdapter() {
    super("com.callavik.whoo.activity.StartupActivity", "members/com.callavik.whoo.activity.StartupActivity", false, StartupActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    whooPreferenceStorage = (Binding<WhooPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.WhooPreferenceStorage", StartupActivity.class, getClass().getClassLoader());
    supertype = (Binding<TopActivity>) linker.requestBinding("members/com.callavik.whoo.activity.base.TopActivity", StartupActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(whooPreferenceStorage);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StartupActivity get() {
    StartupActivity result = new StartupActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StartupActivity object) {
    object.whooPreferenceStorage = whooPreferenceStorage.get();
    supertype.injectMembers(object);
  }

}
