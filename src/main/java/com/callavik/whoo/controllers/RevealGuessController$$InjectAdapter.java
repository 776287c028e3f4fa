/*
 * Supplies RevealGuessController instances to the Dagger 1 graph by calling the controller's
 * constructor. attach resolves seven bindings by fully qualified type name, and getDependencies
 * reports them to the linker. get then reads each binding and passes its value to the constructor.
 * attach has to run first, because the fields are null before it.
 */
package com.callavik.whoo.controllers;

import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.network.NetworkServiceWrapper;
import com.callavik.whoo.storage.FacebookPreferenceStorage;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.utils.ResourceUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation which uses
 * {@code javax.inject.Inject} annotated constructor for creating {@code
 * com.callavik.whoo.controllers.RevealGuessController} instances.
 */
public final class RevealGuessController$$InjectAdapter extends Binding<RevealGuessController> implements Provider<RevealGuessController> {
  /**
   * Binding fields in constructor-parameter order. A new controller parameter needs a field, a
   * lookup in attach, an entry in getDependencies and an argument in get.
   */
  private Binding<ConversationsController> conversationsController;
  private Binding<ChatEntryController> chatEntryController;
  private Binding<EventBus> eventBus;
  private Binding<ResourceUtils> resourceUtils;
  private Binding<FacebookPreferenceStorage> facebookPreferenceStorage;
  private Binding<NetworkServiceWrapper> networkServiceWrapper;
  private Binding<WhooPreferenceStorage> whooPreferenceStorage;

  public RevealGuessController$$InjectAdapter() {
    // false marks the binding as not a singleton; the members key is passed alongside the provide
    // key.
    super("com.callavik.whoo.controllers.RevealGuessController", "members/com.callavik.whoo.controllers.RevealGuessController", false, RevealGuessController.class);
  }

  /**
   * Used internally link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Each key is the exact type name of a constructor parameter, and RevealGuessController is
    // given as the class that requires it.
    conversationsController = (Binding<ConversationsController>) linker.requestBinding("com.callavik.whoo.controllers.ConversationsController", RevealGuessController.class, getClass().getClassLoader());
    chatEntryController = (Binding<ChatEntryController>) linker.requestBinding("com.callavik.whoo.controllers.ChatEntryController", RevealGuessController.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("com.callavik.whoo.event.EventBus", RevealGuessController.class, getClass().getClassLoader());
    resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", RevealGuessController.class, getClass().getClassLoader());
    facebookPreferenceStorage = (Binding<FacebookPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.FacebookPreferenceStorage", RevealGuessController.class, getClass().getClassLoader());
    networkServiceWrapper = (Binding<NetworkServiceWrapper>) linker.requestBinding("com.callavik.whoo.network.NetworkServiceWrapper", RevealGuessController.class, getClass().getClassLoader());
    whooPreferenceStorage = (Binding<WhooPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.WhooPreferenceStorage", RevealGuessController.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The sets ignore order, so these entries need not follow the constructor's order;
    // injectMembersBindings is left empty.
    getBindings.add(conversationsController);
    getBindings.add(chatEntryController);
    getBindings.add(eventBus);
    getBindings.add(resourceUtils);
    getBindings.add(facebookPreferenceStorage);
    getBindings.add(networkServiceWrapper);
    getBindings.add(whooPreferenceStorage);
  }

  @Override
  public RevealGuessController get() {
    // Argument order must match the constructor: conversations, chat entries, event bus,
    // resources, Facebook storage, network wrapper, then app preference storage. Each call creates
    // a new controller.
    RevealGuessController result = new RevealGuessController(conversationsController.get(), chatEntryController.get(), eventBus.get(), resourceUtils.get(), facebookPreferenceStorage.get(), networkServiceWrapper.get(), whooPreferenceStorage.get());
    return result;
  }

}
