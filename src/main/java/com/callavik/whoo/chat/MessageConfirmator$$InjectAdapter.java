package com.callavik.whoo.chat;

import com.callavik.whoo.controllers.ChatEntryController;
import com.callavik.whoo.event.EventBus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding provider for {@link com.callavik.whoo.chat.MessageConfirmator}.
 */
public final class MessageConfirmator$$InjectAdapter extends Binding<MessageConfirmator> implements Provider<MessageConfirmator> {
  private Binding<EventBus> eventBus;
  private Binding<ChatMessageFactory> chatMessageFactory;
  private Binding<ChatEntryController> chatEntryController;

  public MessageConfirmator$$InjectAdapter() {
    // The false flag makes this binding non-singleton, so every get() builds a new
    // MessageConfirmator with whatever instances its dependencies provide.
    super("com.callavik.whoo.chat.MessageConfirmator", "members/com.callavik.whoo.chat.MessageConfirmator", false, com.callavik.whoo.chat.MessageConfirmator.class);
  }

  /**
   * Used internally by Dagger to inject fields and methods from {@code this} and to inject dependencies for {@link Provider}.
   */
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified type names and must match how modules provide these types, or
    // linking fails.
    eventBus = (Binding<EventBus>) linker.requestBinding("com.callavik.whoo.event.EventBus", com.callavik.whoo.chat.MessageConfirmator.class, getClass().getClassLoader());
    chatMessageFactory = (Binding<ChatMessageFactory>) linker.requestBinding("com.callavik.whoo.chat.ChatMessageFactory", com.callavik.whoo.chat.MessageConfirmator.class, getClass().getClassLoader());
    chatEntryController = (Binding<ChatEntryController>) linker.requestBinding("com.callavik.whoo.controllers.ChatEntryController", com.callavik.whoo.chat.MessageConfirmator.class, getClass().getClassLoader());
  }

  /**
   * Used internally by Dagger to inject fields, methods, and other dependencies for {@code com.callavik.whoo.chat.MessageConfirmator}.
   * dependencies may be added to the sets, which may then be used to configure bindings or
   * resolve circular dependency problems.
   *
   * @param getBindings the set of dependencies.
   * @param injectMembersBindings the set of dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into getBindings because they are constructor arguments. injectMembersBindings
    // stays empty because the class has no injected fields.
    getBindings.add(eventBus);
    getBindings.add(chatMessageFactory);
    getBindings.add(chatEntryController);
  }

  /**
   * Returns a fully injected instance of {@code com.callavik.whoo.chat.MessageConfirmator}.
   *
   * @return a fully injected instance of {@code com.callavik.whoo.chat.MessageConfirmator}.
   */
  @Override
  public MessageConfirmator get() {
    // Argument order must follow the constructor's parameter order: event bus, message factory,
    // entry controller.
    MessageConfirmator result = new MessageConfirmator(eventBus.get(), chatMessageFactory.get(), chatEntryController.get());

    return result;
  }
}
