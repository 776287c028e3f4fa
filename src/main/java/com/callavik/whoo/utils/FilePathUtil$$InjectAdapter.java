package com.callavik.whoo.utils;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger constructor-injection provider implementation for
 * {@link com.callavik.whoo.utils.FilePathUtil}.
 */
public final class FilePathUtil$$InjectAdapter extends Binding<FilePathUtil> implements Provider<FilePathUtil> {
  private Binding<Context> context;

  public FilePathUtil$$InjectAdapter() {
    // The true flag marks the binding as singleton, matching @Singleton, so the constructor's
    // folder setup is meant to run once per graph.
    super("com.callavik.whoo.utils.FilePathUtil", "members/com.callavik.whoo.utils.FilePathUtil", true, FilePathUtil.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForApplication()/android.content.Context", FilePathUtil.class, getClass().getClassLoader());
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
  public FilePathUtil get() {
    // Each call builds a new instance; the singleton flag is what lets the linker keep just one.
    FilePathUtil result = new FilePathUtil(context.get());
    return result;
  }

}
