/*
 * Lets the object graph build a WhooModule through its constructor. attach looks up the
 * WhooApplication binding by key, and getDependencies reports it for validation. get() then reads
 * that binding's value and passes it to the constructor, so attach has to run before get.
 */
package com.callavik.whoo.module;

import com.callavik.whoo.application.WhooApplication;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that constructs {@link WhooModule} instances.
 */
public final class WhooModule$$InjectAdapter extends Binding<WhooModule> implements Provider<WhooModule> {
  private Binding<WhooApplication> application;


  /**
   * The false flag leaves this binding unscoped, so each get() builds a fresh WhooModule around
   * whatever the WhooApplication binding returns at that moment.
   */
  public WhooModule$$InjectAdapter() {
    super("com.callavik.whoo.module.WhooModule", "members/com.callavik.whoo.module.WhooModule", false, com.callavik.whoo.module.WhooModule.class);
  }


  @Override
  public void attach(Linker linker) {
    application = (Binding<WhooApplication>) linker.requestBinding("com.callavik.whoo.application.WhooApplication", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
  }


  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(application);
  }


  @Override
  public com.callavik.whoo.module.WhooModule get() {
    com.callavik.whoo.module.WhooModule result = new com.callavik.whoo.module.WhooModule(application.get());
    return result;
  }

}
