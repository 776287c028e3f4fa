/*
 * Builds SettingsPagerAdapter for Dagger 1 from a FragmentManager and ResourceUtils. attach
 * resolves both bindings by class-name key, and getDependencies registers them as constructor
 * dependencies. get passes their values to the constructor, so attach must be called before get.
 */
package com.callavik.whoo.adapters.pager;

import android.support.v4.app.FragmentManager;

import com.callavik.whoo.utils.ResourceUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Provides construction.
 */
public final class SettingsPagerAdapter$$InjectAdapter extends Binding<SettingsPagerAdapter> implements Provider<SettingsPagerAdapter> {
  private Binding<FragmentManager> fragmentManager;

  private Binding<ResourceUtils> resourceUtils;

  public SettingsPagerAdapter$$InjectAdapter() {
    super("com.callavik.whoo.adapters.pager.SettingsPagerAdapter", "members/com.callavik.whoo.adapters.pager.SettingsPagerAdapter", false, SettingsPagerAdapter.class);
  }

  @Override public void attach(Linker linker) {
    fragmentManager = (Binding<FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager", SettingsPagerAdapter.class, getClass().getClassLoader());
    resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", SettingsPagerAdapter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(fragmentManager);
    getBindings.add(resourceUtils);
  }

  @Override public SettingsPagerAdapter get() {
    // Not a singleton, so each get creates a new adapter with its own empty registeredFragments
    // map.
    SettingsPagerAdapter result = new SettingsPagerAdapter(fragmentManager.get(), resourceUtils.get());
    return result;
  }
}
