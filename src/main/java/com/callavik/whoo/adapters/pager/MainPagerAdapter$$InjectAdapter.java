/*
 * Constructs MainPagerAdapter for Dagger 1. attach resolves bindings for FragmentManager,
 * ResourceUtils and ConversationsController by their class-name keys, and getDependencies hands
 * all three to the graph as constructor dependencies. get calls the constructor with their current
 * values, so attach has to run first because get dereferences the fields it sets.
 */
package com.callavik.whoo.adapters.pager;

import android.support.v4.app.FragmentManager;

import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.utils.ResourceUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Provides construction.
 */
public final class MainPagerAdapter$$InjectAdapter extends Binding<MainPagerAdapter> implements Provider<MainPagerAdapter> {
  private Binding<FragmentManager> fragmentManager;

  private Binding<ResourceUtils> resourceUtils;

  private Binding<ConversationsController> conversationsController;

  public MainPagerAdapter$$InjectAdapter() {
    super("com.callavik.whoo.adapters.pager.MainPagerAdapter", "members/com.callavik.whoo.adapters.pager.MainPagerAdapter", false, MainPagerAdapter.class);
  }

  @Override public void attach(Linker linker) {
    fragmentManager = (Binding<FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager", MainPagerAdapter.class, getClass().getClassLoader());
    resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", MainPagerAdapter.class, getClass().getClassLoader());
    conversationsController = (Binding<ConversationsController>) linker.requestBinding("com.callavik.whoo.controllers.ConversationsController", MainPagerAdapter.class, getClass().getClassLoader());
  }

  /**
   * injectMembersBindings is left untouched because every value reaches the adapter through the
   * constructor.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(fragmentManager);
    getBindings.add(resourceUtils);
    getBindings.add(conversationsController);
  }

  @Override public MainPagerAdapter get() {
    // Arguments follow the constructor's parameter order. Because the binding is not a singleton,
    // each call yields a fresh adapter.
    MainPagerAdapter result = new MainPagerAdapter(fragmentManager.get(), resourceUtils.get(), conversationsController.get());
    return result;
  }
}
