/*
 * Supplies RegistrationController instances to the Dagger 1 object graph through the controller's
 * constructor, not through member injection. The linker first calls attach, which looks up one
 * binding per constructor parameter by its fully qualified type name. getDependencies then reports
 * those same bindings so the graph can be linked and checked. get pulls a value from each binding
 * and calls the constructor. attach must run before get, because every binding field stays null
 * until then.
 */
package com.callavik.whoo.controllers;

import com.google.gson.Gson;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.network.NetworkServiceWrapper;
import com.callavik.whoo.network.helpers.PeriodicCallsHelper;
import com.callavik.whoo.utils.GcmUtils;
import com.callavik.whoo.utils.NetworkUtils;
import com.callavik.whoo.utils.PreferenceHelper;
import com.callavik.whoo.utils.ResourceUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation which uses
 * {@code javax.inject.Inject} annotated constructor for creating {@code
 * com.callavik.whoo.controllers.RegistrationController} instances.
 */
public final class RegistrationController$$InjectAdapter extends Binding<RegistrationController> implements Provider<RegistrationController> {
  /**
   * Holds one binding per RegistrationController constructor parameter, filled in by attach and
   * read by get. A new constructor parameter needs a matching field here and an entry in attach,
   * getDependencies and get.
   */
  private Binding<FriendsController> friendsController;
  private Binding<ConversationsController> conversationsController;
  private Binding<ChatEntryController> chatEntryController;
  private Binding<PreferenceHelper> preferenceHelper;
  private Binding<EventBus> eventBus;
  private Binding<PeriodicCallsHelper> periodicCallsHelper;
  private Binding<NetworkServiceWrapper> networkServiceWrapper;
  private Binding<NetworkUtils> networkUtils;
  private Binding<GcmUtils> gcmUtils;
  private Binding<ResourceUtils> resourceUtils;
  private Binding<Gson> gson;

  public RegistrationController$$InjectAdapter() {
    // Passes the provide key, the members-injection key, false so the binding is not marked as a
    // singleton, and the class that the keys describe.
    super("com.callavik.whoo.controllers.RegistrationController", "members/com.callavik.whoo.controllers.RegistrationController", false, RegistrationController.class);
  }

  /**
   * Used internally link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Each key string must name the exact type of its constructor parameter.
    // RegistrationController.class is passed as the class requiring it, and this adapter's class
    // loader is used to load the type.
    friendsController = (Binding<FriendsController>) linker.requestBinding("com.callavik.whoo.controllers.FriendsController", RegistrationController.class, getClass().getClassLoader());
    conversationsController = (Binding<ConversationsController>) linker.requestBinding("com.callavik.whoo.controllers.ConversationsController", RegistrationController.class, getClass().getClassLoader());
    chatEntryController = (Binding<ChatEntryController>) linker.requestBinding("com.callavik.whoo.controllers.ChatEntryController", RegistrationController.class, getClass().getClassLoader());
    preferenceHelper = (Binding<PreferenceHelper>) linker.requestBinding("com.callavik.whoo.utils.PreferenceHelper", RegistrationController.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("com.callavik.whoo.event.EventBus", RegistrationController.class, getClass().getClassLoader());
    periodicCallsHelper = (Binding<PeriodicCallsHelper>) linker.requestBinding("com.callavik.whoo.network.helpers.PeriodicCallsHelper", RegistrationController.class, getClass().getClassLoader());
    networkServiceWrapper = (Binding<NetworkServiceWrapper>) linker.requestBinding("com.callavik.whoo.network.NetworkServiceWrapper", RegistrationController.class, getClass().getClassLoader());
    networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.callavik.whoo.utils.NetworkUtils", RegistrationController.class, getClass().getClassLoader());
    gcmUtils = (Binding<GcmUtils>) linker.requestBinding("com.callavik.whoo.utils.GcmUtils", RegistrationController.class, getClass().getClassLoader());
    resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", RegistrationController.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", RegistrationController.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only constructor dependencies are reported. injectMembersBindings stays empty because the
    // controller takes no values through field injection.
    getBindings.add(friendsController);
    getBindings.add(conversationsController);
    getBindings.add(chatEntryController);
    getBindings.add(preferenceHelper);
    getBindings.add(eventBus);
    getBindings.add(periodicCallsHelper);
    getBindings.add(networkServiceWrapper);
    getBindings.add(networkUtils);
    getBindings.add(gcmUtils);
    getBindings.add(resourceUtils);
    getBindings.add(gson);
  }

  @Override
  public RegistrationController get() {
    // Arguments must stay in the exact order of the constructor's parameters. Each call builds a
    // new controller and asks every binding for its value again.
    RegistrationController result = new RegistrationController(friendsController.get(), conversationsController.get(), chatEntryController.get(), preferenceHelper.get(), eventBus.get(), periodicCallsHelper.get(), networkServiceWrapper.get(), networkUtils.get(), gcmUtils.get(), resourceUtils.get(), gson.get());
    return result;
  }

}
