/*
 * Supplies TimeConverterUtil to the Dagger graph. attach resolves the ResourceUtils binding, and
 * getDependencies reports it so the graph links it first. get passes the resolved ResourceUtils
 * into a new TimeConverterUtil on every call, since the binding is not singleton.
 */
package com.callavik.whoo.utils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TimeConverterUtil$$InjectAdapter extends Binding<TimeConverterUtil> implements Provider<TimeConverterUtil> {
  private Binding<ResourceUtils> resourceUtils;

  public TimeConverterUtil$$InjectAdapter() {
    super("com.callavik.whoo.utils.TimeConverterUtil", "members/com.callavik.whoo.utils.TimeConverterUtil", false, TimeConverterUtil.class);
  }

  @Override
  public void attach(Linker linker) {
    resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", TimeConverterUtil.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(resourceUtils);
  }

  @Override
  public TimeConverterUtil get() {
    TimeConverterUtil result = new TimeConverterUtil(resourceUtils.get());
    return result;
  }
}
