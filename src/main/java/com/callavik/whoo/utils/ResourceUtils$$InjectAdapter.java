/*
 * Supplies ResourceUtils to the Dagger graph. attach looks up the Context bound under the
 * ForApplication qualifier, getDependencies reports it for linking, and get builds a new
 * ResourceUtils from it on each call.
 */
package com.callavik.whoo.utils;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ResourceUtils$$InjectAdapter extends Binding<ResourceUtils> implements Provider<ResourceUtils> {
  private Binding<Context> context;

  public ResourceUtils$$InjectAdapter() {
    super("com.callavik.whoo.utils.ResourceUtils", "members/com.callavik.whoo.utils.ResourceUtils", false, ResourceUtils.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key includes the qualifier, so only the application Context binding matches, not an
    // unqualified Context.
    context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForApplication()/android.content.Context", ResourceUtils.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public ResourceUtils get() {
    ResourceUtils result = new ResourceUtils(context.get());
    return result;
  }
}
