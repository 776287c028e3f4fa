package com.callavik.whoo.utils;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger constructor-injection provider implementation for
 * {@link com.callavik.whoo.utils.AvatarNicknameMapper}.
 */
public final class AvatarNicknameMapper$$InjectAdapter extends Binding<AvatarNicknameMapper> implements Provider<AvatarNicknameMapper> {
  private Binding<Context> context;
  private Binding<Resources> resources;

  public AvatarNicknameMapper$$InjectAdapter() {
    // The false flag leaves the binding unscoped, so each get() builds a new mapper.
    super("com.callavik.whoo.utils.AvatarNicknameMapper", "members/com.callavik.whoo.utils.AvatarNicknameMapper", false, AvatarNicknameMapper.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Context carries the ForApplication qualifier to match the constructor, while Resources is
    // requested unqualified.
    context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForApplication()/android.content.Context", AvatarNicknameMapper.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", AvatarNicknameMapper.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both constructor dependencies are listed so the linker attaches them.
    getBindings.add(context);
    getBindings.add(resources);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public AvatarNicknameMapper get() {
    // Argument order matches the constructor: context first, then resources.
    AvatarNicknameMapper result = new AvatarNicknameMapper(context.get(), resources.get());
    return result;
  }

}
