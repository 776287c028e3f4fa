package com.callavik.whoo.controllers;

import com.callavik.whoo.database.dao.ChatEntryDao;
import com.callavik.whoo.event.EventBus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding provider for {@link com.callavik.whoo.controllers.ChatEntryController}.
 */
public final class ChatEntryController$$InjectAdapter extends Binding<ChatEntryController> implements Provider<ChatEntryController> {
  private Binding<ChatEntryDao> dao;
  private Binding<EventBus> eventBus;

  public ChatEntryController$$InjectAdapter() {
    // Not a singleton, so every get() creates a new controller and, with it, another worker
    // thread.
    super("com.callavik.whoo.controllers.ChatEntryController", "members/com.callavik.whoo.controllers.ChatEntryController", false, com.callavik.whoo.controllers.ChatEntryController.class);
  }

  /**
   * Used internally by Dagger to inject fields and methods from {@code this} and to inject dependencies for {@link Provider}.
   */
  @Override
  public void attach(Linker linker) {
    // Keys must match the fully qualified names the modules provide.
    dao = (Binding<ChatEntryDao>) linker.requestBinding("com.callavik.whoo.database.dao.ChatEntryDao", com.callavik.whoo.controllers.ChatEntryController.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("com.callavik.whoo.event.EventBus", com.callavik.whoo.controllers.ChatEntryController.class, getClass().getClassLoader());
  }

  /**
   * Used internally by Dagger to inject fields, methods, and other dependencies for {@code com.callavik.whoo.controllers.ChatEntryController}.
   * dependencies may be added to the sets, which may then be used to configure bindings or
   * resolve circular dependency problems.
   *
   * @param getBindings the set of dependencies.
   * @param injectMembersBindings the set of dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are constructor dependencies. injectMembersBindings stays empty because no fields are
    // injected.
    getBindings.add(dao);
    getBindings.add(eventBus);
  }

  /**
   * Returns a fully injected instance of {@code com.callavik.whoo.controllers.ChatEntryController}.
   *
   * @return a fully injected instance of {@code com.callavik.whoo.controllers.ChatEntryController}.
   */
  @Override
  public ChatEntryController get() {
    // Arguments must follow constructor order: DAO, then event bus.
    ChatEntryController result = new ChatEntryController(dao.get(), eventBus.get());

    return result;
  }
}
