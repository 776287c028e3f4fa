/*
 * Dagger binding that creates IntroMainFragment and fills its four injected fields. attach looks
 * up one binding per dependency by key, and getDependencies reports them to the graph.
 * injectMembers reads a value from each binding, then hands the object to BusFragment's members
 * binding for the inherited fields. attach must run before get or injectMembers, because the
 * binding fields stay null until then.
 */
package com.callavik.whoo.fragment;

import com.facebook.CallbackManager;
import com.callavik.whoo.adapters.pager.IntroPagerAdapter;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.presenter.IntroPresenter;
import com.callavik.whoo.utils.ResourceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class IntroMainFragment$$InjectAdapter extends Binding<IntroMainFragment> implements Provider<IntroMainFragment>, MembersInjector<IntroMainFragment> {
  private Binding<CallbackManager> callbackManager;
  private Binding<IntroPresenter> introPresenter;
  private Binding<IntroPagerAdapter> introPagerAdapter;
  private Binding<ResourceUtils> resourceUtils;
  private Binding<BusFragment> supertype;

  public IntroMainFragment$$InjectAdapter() {
    // Provide key, members-injection key, and false so each get returns a new instance rather than
    // a singleton.
    super("com.callavik.whoo.fragment.IntroMainFragment", "members/com.callavik.whoo.fragment.IntroMainFragment", false, IntroMainFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    callbackManager = (Binding<CallbackManager>) linker.requestBinding("com.facebook.CallbackManager", IntroMainFragment.class, getClass().getClassLoader());
    introPresenter = (Binding<IntroPresenter>) linker.requestBinding("com.callavik.whoo.presenter.IntroPresenter", IntroMainFragment.class, getClass().getClassLoader());
    introPagerAdapter = (Binding<IntroPagerAdapter>) linker.requestBinding("com.callavik.whoo.adapters.pager.IntroPagerAdapter", IntroMainFragment.class, getClass().getClassLoader());
    resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", IntroMainFragment.class, getClass().getClassLoader());
    // The false flag means BusFragment is not required to declare injected fields of its own for
    // linking to succeed.
    supertype = (Binding<BusFragment>) linker.requestBinding("members/com.callavik.whoo.fragment.base.BusFragment", IntroMainFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five are listed as member-injection dependencies and none as get dependencies, since the
    // fragment is built with its no-argument constructor.
    injectMembersBindings.add(callbackManager);
    injectMembersBindings.add(introPresenter);
    injectMembersBindings.add(introPagerAdapter);
    injectMembersBindings.add(resourceUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public IntroMainFragment get() {
    IntroMainFragment result = new IntroMainFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(IntroMainFragment object) {
    object.callbackManager = callbackManager.get();
    object.introPresenter = introPresenter.get();
    object.introPagerAdapter = introPagerAdapter.get();
    object.resourceUtils = resourceUtils.get();
    // Runs last, so the superclass fields are filled after this class's four.
    supertype.injectMembers(object);
  }

}
