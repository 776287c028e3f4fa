package com.callavik.whoo.controllers;

import com.callavik.whoo.database.dao.ConversationEntryDao;
import com.callavik.whoo.database.dao.FriendsDao;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.network.NetworkServiceWrapper;
import com.callavik.whoo.utils.PreferenceHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding provider for {@link com.callavik.whoo.controllers.ConversationsController}.
 */
public final class ConversationsController$$InjectAdapter extends Binding<ConversationsController> implements Provider<ConversationsController> {
  /**
   * These are filled in by attach(), which runs before get().
   */
  private Binding<ConversationEntryDao> conversationEntryDao;
  private Binding<FriendsDao> friendsDao;
  private Binding<NetworkServiceWrapper> networkServiceWrapper;
  private Binding<PreferenceHelper> preferenceHelper;
  private Binding<EventBus> eventBus;

  public ConversationsController$$InjectAdapter() {
    // Not a singleton, so each get() creates a new controller, each with its own worker thread.
    super("com.callavik.whoo.controllers.ConversationsController", "members/com.callavik.whoo.controllers.ConversationsController", false, com.callavik.whoo.controllers.ConversationsController.class);
  }

  /**
   * Used internally by Dagger to inject fields and methods from {@code this} and to inject dependencies for {@link Provider}.
   */
  @Override
  public void attach(Linker linker) {
    // Every key is a fully qualified type name. A module must provide each one, or linking fails.
    conversationEntryDao = (Binding<ConversationEntryDao>) linker.requestBinding("com.callavik.whoo.database.dao.ConversationEntryDao", com.callavik.whoo.controllers.ConversationsController.class, getClass().getClassLoader());
    friendsDao = (Binding<FriendsDao>) linker.requestBinding("com.callavik.whoo.database.dao.FriendsDao", com.callavik.whoo.controllers.ConversationsController.class, getClass().getClassLoader());
    networkServiceWrapper = (Binding<NetworkServiceWrapper>) linker.requestBinding("com.callavik.whoo.network.NetworkServiceWrapper", com.callavik.whoo.controllers.ConversationsController.class, getClass().getClassLoader());
    preferenceHelper = (Binding<PreferenceHelper>) linker.requestBinding("com.callavik.whoo.utils.PreferenceHelper", com.callavik.whoo.controllers.ConversationsController.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("com.callavik.whoo.event.EventBus", com.callavik.whoo.controllers.ConversationsController.class, getClass().getClassLoader());
  }

  /**
   * Used internally by Dagger to inject fields, methods, and other dependencies for {@code com.callavik.whoo.controllers.ConversationsController}.
   * dependencies may be added to the sets, which may then be used to configure bindings or
   * resolve circular dependency problems.
   *
   * @param getBindings the set of dependencies.
   * @param injectMembersBindings the set of dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five are constructor dependencies, so they belong in getBindings. There are no injected
    // fields.
    getBindings.add(conversationEntryDao);
    getBindings.add(friendsDao);
    getBindings.add(networkServiceWrapper);
    getBindings.add(preferenceHelper);
    getBindings.add(eventBus);
  }

  /**
   * Returns a fully injected instance of {@code com.callavik.whoo.controllers.ConversationsController}.
   *
   * @return a fully injected instance of {@code com.callavik.whoo.controllers.ConversationsController}.
   */
  @Override
  public ConversationsController get() {
    // Arguments must stay in constructor order: conversation DAO, friends DAO, network wrapper,
    // preferences, event bus.
    ConversationsController result = new ConversationsController(conversationEntryDao.get(), friendsDao.get(), networkServiceWrapper.get(), preferenceHelper.get(), eventBus.get());

    return result;
  }
}
