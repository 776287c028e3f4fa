/*
 * Dagger binding that builds ChatMessageFactory through its injected constructor. The linker calls
 * attach first to resolve bindings for the resource utils, the Facebook preference storage and the
 * message text creator by their class-name keys. getDependencies reports those three to the graph.
 * get then takes an instance from each and passes them, in constructor order, to a new
 * ChatMessageFactory.
 */
package com.callavik.whoo.chat;

import com.callavik.whoo.storage.FacebookPreferenceStorage;
import com.callavik.whoo.utils.MessageTextCreator;
import com.callavik.whoo.utils.ResourceUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representation of a constructor and its dependencies.
 */
public final class ChatMessageFactory$$InjectAdapter extends Binding<ChatMessageFactory> implements Provider<ChatMessageFactory> {
  private Binding<ResourceUtils> resourceUtils;
  private Binding<FacebookPreferenceStorage> facebookPreferenceStorage;
  private Binding<MessageTextCreator> messageTextCreator;

  public ChatMessageFactory$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so get builds a new factory on each
    // call.
    super("com.callavik.whoo.chat.ChatMessageFactory", "members/com.callavik.whoo.chat.ChatMessageFactory", false, ChatMessageFactory.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    resourceUtils = (Binding<ResourceUtils>)linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", ChatMessageFactory.class, getClass().getClassLoader());
    facebookPreferenceStorage = (Binding<FacebookPreferenceStorage>)linker.requestBinding("com.callavik.whoo.storage.FacebookPreferenceStorage", ChatMessageFactory.class, getClass().getClassLoader());
    messageTextCreator = (Binding<MessageTextCreator>)linker.requestBinding("com.callavik.whoo.utils.MessageTextCreator", ChatMessageFactory.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(resourceUtils);
    getBindings.add(facebookPreferenceStorage);
    getBindings.add(messageTextCreator);
  }

  @Override public ChatMessageFactory get() {
    // Each new factory reads the display name and Facebook id from storage in its constructor, so
    // the values it sends are the ones stored when this get ran.
    ChatMessageFactory result = new ChatMessageFactory(resourceUtils.get(), facebookPreferenceStorage.get(), messageTextCreator.get());
    return result;
  }

}
