/*
 * Supplies the single MessageTextCreator to the Dagger 1 graph. attach resolves ResourceUtils and
 * WhooPreferenceStorage, getDependencies reports them to the graph, and get passes their values to
 * the constructor. attach has to run before get.
 */
package com.callavik.whoo.utils;

import com.callavik.whoo.storage.WhooPreferenceStorage;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MessageTextCreator$$InjectAdapter extends Binding<MessageTextCreator> implements Provider<MessageTextCreator> {
  private Binding<ResourceUtils> resourceUtils;
  private Binding<WhooPreferenceStorage> whooPreferenceStorage;

  public MessageTextCreator$$InjectAdapter() {
    // The true argument marks the binding as a singleton, matching the class's Singleton
    // annotation, so the graph hands out one shared instance instead of calling get each time.
    super("com.callavik.whoo.utils.MessageTextCreator", "members/com.callavik.whoo.utils.MessageTextCreator", true, MessageTextCreator.class);
  }

  @Override public void attach(Linker linker) {
    resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", MessageTextCreator.class, getClass().getClassLoader());
    whooPreferenceStorage = (Binding<WhooPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.WhooPreferenceStorage", MessageTextCreator.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(resourceUtils);
    getBindings.add(whooPreferenceStorage);
  }

  @Override public MessageTextCreator get() {
    // Creates the instance; arguments follow the constructor's parameter order.
    MessageTextCreator result = new MessageTextCreator(resourceUtils.get(), whooPreferenceStorage.get());
    return result;
  }
}
