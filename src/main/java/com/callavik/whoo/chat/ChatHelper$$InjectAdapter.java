/*
 * Dagger binding that builds ChatHelper through its injected constructor. The linker calls attach
 * first to resolve the bindings for the connection controller, the XMPP preference storage and the
 * event bus by their class-name keys. getDependencies passes those three to the graph for checks
 * such as cycle detection. get then asks each binding for an instance and hands them to a new
 * ChatHelper.
 */
package com.callavik.whoo.chat;

import com.callavik.whoo.controllers.XMPPConnectionController;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.storage.XmppPreferenceStorage;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representation of a constructor and its dependencies.
 */
public final class ChatHelper$$InjectAdapter extends Binding<ChatHelper> implements Provider<ChatHelper> {
  private Binding<XMPPConnectionController> xmppConnectionController;
  private Binding<XmppPreferenceStorage> xmppPreferenceStorage;
  private Binding<EventBus> bus;

  public ChatHelper$$InjectAdapter() {
    // The false argument marks this binding as not a singleton, so each get call builds a new
    // ChatHelper.
    super("com.callavik.whoo.chat.ChatHelper", "members/com.callavik.whoo.chat.ChatHelper", false, ChatHelper.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    xmppConnectionController = (Binding<XMPPConnectionController>)linker.requestBinding("com.callavik.whoo.controllers.XMPPConnectionController", ChatHelper.class, getClass().getClassLoader());
    xmppPreferenceStorage = (Binding<XmppPreferenceStorage>)linker.requestBinding("com.callavik.whoo.storage.XmppPreferenceStorage", ChatHelper.class, getClass().getClassLoader());
    bus = (Binding<EventBus>)linker.requestBinding("com.callavik.whoo.event.EventBus", ChatHelper.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(xmppConnectionController);
    getBindings.add(xmppPreferenceStorage);
    getBindings.add(bus);
  }

  @Override public ChatHelper get() {
    // Arguments follow the constructor's parameter order; the three fields stay null until attach
    // has run.
    ChatHelper result = new ChatHelper(xmppConnectionController.get(), xmppPreferenceStorage.get(), bus.get());
    return result;
  }

}
