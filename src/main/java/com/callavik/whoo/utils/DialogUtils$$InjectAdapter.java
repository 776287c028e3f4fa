package com.callavik.whoo.utils;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger constructor-injection provider implementation for
 * {@link com.callavik.whoo.utils.DialogUtils}.
 */
public final class DialogUtils$$InjectAdapter extends Binding<DialogUtils> implements Provider<DialogUtils> {
  private Binding<Context> context;

  public DialogUtils$$InjectAdapter() {
    // The false flag keeps the binding unscoped, so each get() returns a new DialogUtils.
    super("com.callavik.whoo.utils.DialogUtils", "members/com.callavik.whoo.utils.DialogUtils", false, DialogUtils.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // The key names the ForActivity qualifier the constructor declares, so the activity Context is
    // requested rather than the application one.
    context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForActivity()/android.content.Context", DialogUtils.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public DialogUtils get() {
    DialogUtils result = new DialogUtils(context.get());
    return result;
  }

}
