/*
 * Builds an IntroPagerAdapter through its constructor for Dagger 1. attach looks up the
 * FragmentManager binding by its class-name key, and getDependencies reports it so the graph can
 * check it. get passes its value to the constructor, so attach must run before get.
 */
package com.callavik.whoo.adapters.pager;

import android.support.v4.app.FragmentManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Provides construction.
 */
public final class IntroPagerAdapter$$InjectAdapter extends Binding<IntroPagerAdapter> implements Provider<IntroPagerAdapter> {
  private Binding<FragmentManager> fragmentManager;

  public IntroPagerAdapter$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so every get creates a new adapter.
    super("com.callavik.whoo.adapters.pager.IntroPagerAdapter", "members/com.callavik.whoo.adapters.pager.IntroPagerAdapter", false, IntroPagerAdapter.class);
  }

  @Override public void attach(Linker linker) {
    fragmentManager = (Binding<FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager", IntroPagerAdapter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(fragmentManager);
  }

  @Override public IntroPagerAdapter get() {
    IntroPagerAdapter result = new IntroPagerAdapter(fragmentManager.get());
    return result;
  }
}
