package com.callavik.whoo.utils;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger constructor-injection provider implementation for
 * {@link com.callavik.whoo.utils.AlertDialogFactory}.
 */
public final class AlertDialogFactory$$InjectAdapter extends Binding<AlertDialogFactory> implements Provider<AlertDialogFactory> {
  private Binding<Context> context;

  public AlertDialogFactory$$InjectAdapter() {
    // The false flag leaves the binding unscoped, so every get() call builds a new factory.
    super("com.callavik.whoo.utils.AlertDialogFactory", "members/com.callavik.whoo.utils.AlertDialogFactory", false, AlertDialogFactory.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // The key must name the same ForActivity qualifier the constructor declares; an unqualified
    // key would request a different Context binding.
    context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForActivity()/android.content.Context", AlertDialogFactory.class, getClass().getClassLoader());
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
  public AlertDialogFactory get() {
    // Relies on attach having run first; before that the context binding is still null.
    AlertDialogFactory result = new AlertDialogFactory(context.get());
    return result;
  }

}
