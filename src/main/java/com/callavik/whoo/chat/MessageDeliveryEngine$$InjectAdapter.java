package com.callavik.whoo.chat;

import android.os.Handler;

import com.callavik.whoo.event.EventBus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding provider for {@link com.callavik.whoo.chat.MessageDeliveryEngine}.
 */
public final class MessageDeliveryEngine$$InjectAdapter extends Binding<MessageDeliveryEngine> implements Provider<MessageDeliveryEngine> {
  private Binding<EventBus> eventBus;
  private Binding<Handler> uiHandler;

  public MessageDeliveryEngine$$InjectAdapter() {
    // The true flag matches @Singleton, so Dagger caches and reuses one engine.
    super("com.callavik.whoo.chat.MessageDeliveryEngine", "members/com.callavik.whoo.chat.MessageDeliveryEngine", true, com.callavik.whoo.chat.MessageDeliveryEngine.class);
  }

  /**
   * Used internally by Dagger to inject fields and methods from {@code this} and to inject dependencies for {@link Provider}.
   */
  @Override
  public void attach(Linker linker) {
    eventBus = (Binding<EventBus>) linker.requestBinding("com.callavik.whoo.event.EventBus", com.callavik.whoo.chat.MessageDeliveryEngine.class, getClass().getClassLoader());
    // The key carries the @UiHandler qualifier. Only a Handler provided with that qualifier
    // satisfies it; a plain Handler binding does not.
    uiHandler = (Binding<Handler>) linker.requestBinding("@com.callavik.whoo.dagger.UiHandler()/android.os.Handler", com.callavik.whoo.chat.MessageDeliveryEngine.class, getClass().getClassLoader());
  }

  /**
   * Used internally by Dagger to inject fields, methods, and other dependencies for {@code com.callavik.whoo.chat.MessageDeliveryEngine}.
   * dependencies may be added to the sets, which may then be used to configure bindings or
   * resolve circular dependency problems.
   *
   * @param getBindings the set of dependencies.
   * @param injectMembersBindings the set of dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are constructor dependencies. There are no injected fields, so injectMembersBindings is
    // left empty.
    getBindings.add(eventBus);
    getBindings.add(uiHandler);
  }

  /**
   * Returns a fully injected instance of {@code com.callavik.whoo.chat.MessageDeliveryEngine}.
   *
   * @return a fully injected instance of {@code com.callavik.whoo.chat.MessageDeliveryEngine}.
   */
  @Override
  public MessageDeliveryEngine get() {
    // Arguments follow constructor order: event bus, then the qualified handler.
    MessageDeliveryEngine result = new MessageDeliveryEngine(eventBus.get(), uiHandler.get());

    return result;
  }
}
