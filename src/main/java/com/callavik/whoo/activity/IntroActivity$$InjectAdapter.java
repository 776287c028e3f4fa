/*
 * Dagger binding for IntroActivity. attach resolves AlertDialogFactory, the Facebook
 * CallbackManager, IntroPresenter and GcmUtils, plus the BusActivity members binding.
 * getDependencies reports all five as member-injection dependencies. get uses the no-argument
 * constructor and then injectMembers, which assigns the four fields before delegating to the
 * superclass. attach must be called before get or injectMembers.
 */
package com.callavik.whoo.activity;

import com.facebook.CallbackManager;
import com.callavik.whoo.activity.base.BusActivity;
import com.callavik.whoo.presenter.IntroPresenter;
import com.callavik.whoo.utils.AlertDialogFactory;
import com.callavik.whoo.utils.GcmUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class IntroActivity$$InjectAdapter extends Binding<IntroActivity> implements Provider<IntroActivity>, MembersInjector<IntroActivity> {
  private Binding<AlertDialogFactory> dialogFactory;
  private Binding<CallbackManager> callbackManager;
  private Binding<IntroPresenter> introPresenter;
  private Binding<GcmUtils> gcmUtils;
  private Binding<BusActivity> supertype;

  public IntroActivity$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call builds a new activity.
    super("com.callavik.whoo.activity.IntroActivity", "members/com.callavik.whoo.activity.IntroActivity", false, IntroActivity.class);
  }

  @Override public void attach(Linker linker) {
    dialogFactory = (Binding<AlertDialogFactory>)linker.requestBinding("com.callavik.whoo.utils.AlertDialogFactory", IntroActivity.class, getClass().getClassLoader());
    callbackManager = (Binding<CallbackManager>)linker.requestBinding("com.facebook.CallbackManager", IntroActivity.class, getClass().getClassLoader());
    introPresenter = (Binding<IntroPresenter>)linker.requestBinding("com.callavik.whoo.presenter.IntroPresenter", IntroActivity.class, getClass().getClassLoader());
    gcmUtils = (Binding<GcmUtils>)linker.requestBinding("com.callavik.whoo.utils.GcmUtils", IntroActivity.class, getClass().getClassLoader());
    supertype = (Binding<BusActivity>)linker.requestBinding("members/com.callavik.whoo.activity.base.BusActivity", IntroActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * getBindings stays empty because constructing the activity needs no injected arguments.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(dialogFactory);
    injectMembersBindings.add(callbackManager);
    injectMembersBindings.add(introPresenter);
    injectMembersBindings.add(gcmUtils);
    injectMembersBindings.add(supertype);
  }

  @Override public IntroActivity get() {
    IntroActivity result = new IntroActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(IntroActivity object) {
    object.dialogFactory = dialogFactory.get();
    object.callbackManager = callbackManager.get();
    object.introPresenter = introPresenter.get();
    object.gcmUtils = gcmUtils.get();
    // BusActivity's own fields are filled after the four fields above.
    supertype.injectMembers(object);
  }
}
