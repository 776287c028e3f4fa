/*
 * Dagger binding that creates MainFragment and fills its two injected fields, then BusFragment's.
 * attach resolves each dependency by key and must run before get or injectMembers, which read from
 * those bindings.
 */
package com.callavik.whoo.fragment;

import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.utils.ResourceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MainFragment$$InjectAdapter extends Binding<MainFragment> implements Provider<MainFragment>, MembersInjector<MainFragment> {
  private Binding<ConversationsController> conversationsController;
  private Binding<ResourceUtils> resourceUtils;
  private Binding<BusFragment> supertype;

  public MainFragment$$InjectAdapter() {
    // False makes each get return a new fragment rather than a shared one.
    super("com.callavik.whoo.fragment.MainFragment", "members/com.callavik.whoo.fragment.MainFragment", false, MainFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    conversationsController = (Binding<ConversationsController>) linker.requestBinding("com.callavik.whoo.controllers.ConversationsController", MainFragment.class, getClass().getClassLoader());
    resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", MainFragment.class, getClass().getClassLoader());
    // The false flag lets BusFragment link even without injected fields of its own.
    supertype = (Binding<BusFragment>) linker.requestBinding("members/com.callavik.whoo.fragment.base.BusFragment", MainFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed only as member-injection dependencies, since construction takes no arguments.
    injectMembersBindings.add(conversationsController);
    injectMembersBindings.add(resourceUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MainFragment get() {
    // Builds with the no-argument constructor and then injects, so a fragment from get is fully
    // injected.
    MainFragment result = new MainFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MainFragment object) {
    object.conversationsController = conversationsController.get();
    object.resourceUtils = resourceUtils.get();
    // Superclass fields are filled after this class's own.
    supertype.injectMembers(object);
  }

}
