package com.callavik.whoo.utils;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger constructor-injection provider implementation for
 * {@link com.callavik.whoo.utils.AnimationUtil}.
 */
public final class AnimationUtil$$InjectAdapter extends Binding<AnimationUtil> implements Provider<AnimationUtil> {
  private Binding<Context> context;

  public AnimationUtil$$InjectAdapter() {
    // The false flag keeps the binding unscoped, so each get() returns a new AnimationUtil.
    super("com.callavik.whoo.utils.AnimationUtil", "members/com.callavik.whoo.utils.AnimationUtil", false, AnimationUtil.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Requests the application Context, matching the ForApplication qualifier on the constructor
    // parameter.
    context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForApplication()/android.content.Context", AnimationUtil.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the constructor dependency is listed; there is no member injection to add.
    getBindings.add(context);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public AnimationUtil get() {
    AnimationUtil result = new AnimationUtil(context.get());
    return result;
  }

}
