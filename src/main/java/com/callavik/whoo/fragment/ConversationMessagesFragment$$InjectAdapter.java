/*
 * Fills the injectable fields of ConversationMessagesFragment from a Dagger 1 object graph. attach
 * asks the linker for one binding per field, plus a members binding for the BusFragment supertype.
 * getDependencies reports all of them as members-injection dependencies. injectMembers copies each
 * binding's value into the matching fragment field and then lets the supertype binding fill the
 * inherited fields, while get builds a fragment with its no-argument constructor and injects it
 * the same way. attach must run before get or injectMembers, because every binding field stays
 * null until then.
 */
package com.callavik.whoo.fragment;

import com.callavik.whoo.adapters.listview.ConversationMessagesAdapter;
import com.callavik.whoo.chat.AvatarDisguiseHelper;
import com.callavik.whoo.chat.BlockUserHelper;
import com.callavik.whoo.chat.ChatConfirmationCodeGenerator;
import com.callavik.whoo.chat.ChatMessageFactory;
import com.callavik.whoo.chat.MessageConfirmator;
import com.callavik.whoo.chat.MessageDeliveryEngine;
import com.callavik.whoo.controllers.ChatEntryController;
import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.utils.AudioUtils;
import com.callavik.whoo.utils.MessageTextCreator;
import com.callavik.whoo.utils.NetworkUtils;
import com.callavik.whoo.utils.ResourceUtils;
import com.callavik.whoo.utils.XmppConnectionChecker;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} implementation which injects the
 * members of {@link ConversationMessagesFragment}.
 */
public final class ConversationMessagesFragment$$InjectAdapter
    extends Binding<ConversationMessagesFragment>
    implements MembersInjector<ConversationMessagesFragment>, Provider<ConversationMessagesFragment> {
  private Binding<AudioUtils> audioUtils;
  private Binding<AvatarDisguiseHelper> avatarDisguiseHelper;
  private Binding<BlockUserHelper> blockUserHelper;
  private Binding<ConversationsController> conversationsController;
  private Binding<ChatConfirmationCodeGenerator> chatConfirmationCodeGenerator;
  private Binding<ChatEntryController> chatEntryController;
  private Binding<ChatMessageFactory> chatMessageFactory;
  private Binding<ConversationMessagesAdapter> conversationMessagesAdapter;
  private Binding<MessageConfirmator> messageConfirmator;
  private Binding<MessageDeliveryEngine> deliveryEngine;
  private Binding<NetworkUtils> networkUtils;
  private Binding<ResourceUtils> resourceUtils;
  private Binding<MessageTextCreator> messageTextCreator;
  private Binding<XmppConnectionChecker> xmppConnectionChecker;
  /**
   * Members binding of BusFragment, so that the fields declared on the superclass are injected as
   * well.
   */
  private Binding<BusFragment> supertype;

  /**
   * The first key is the provider key and the second the members key. The false flag marks this
   * binding as not a singleton, so each get call builds a new fragment. The class is recorded as
   * the type that requires the binding.
   */
  public ConversationMessagesFragment$$InjectAdapter() {
    super("com.callavik.whoo.fragment.ConversationMessagesFragment", "members/com.callavik.whoo.fragment.ConversationMessagesFragment", false, ConversationMessagesFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each lookup names the fragment as the requesting type and resolves the key through this
    // class's loader.
    audioUtils = (Binding<AudioUtils>) linker.requestBinding("com.callavik.whoo.utils.AudioUtils", ConversationMessagesFragment.class, getClass().getClassLoader());
    avatarDisguiseHelper = (Binding<AvatarDisguiseHelper>) linker.requestBinding("com.callavik.whoo.chat.AvatarDisguiseHelper", ConversationMessagesFragment.class, getClass().getClassLoader());
    blockUserHelper = (Binding<BlockUserHelper>) linker.requestBinding("com.callavik.whoo.chat.BlockUserHelper", ConversationMessagesFragment.class, getClass().getClassLoader());
    conversationsController = (Binding<ConversationsController>) linker.requestBinding("com.callavik.whoo.controllers.ConversationsController", ConversationMessagesFragment.class, getClass().getClassLoader());
    chatConfirmationCodeGenerator = (Binding<ChatConfirmationCodeGenerator>) linker.requestBinding("com.callavik.whoo.chat.ChatConfirmationCodeGenerator", ConversationMessagesFragment.class, getClass().getClassLoader());
    chatEntryController = (Binding<ChatEntryController>) linker.requestBinding("com.callavik.whoo.controllers.ChatEntryController", ConversationMessagesFragment.class, getClass().getClassLoader());
    chatMessageFactory = (Binding<ChatMessageFactory>) linker.requestBinding("com.callavik.whoo.chat.ChatMessageFactory", ConversationMessagesFragment.class, getClass().getClassLoader());
    conversationMessagesAdapter = (Binding<ConversationMessagesAdapter>) linker.requestBinding("com.callavik.whoo.adapters.listview.ConversationMessagesAdapter", ConversationMessagesFragment.class, getClass().getClassLoader());
    messageConfirmator = (Binding<MessageConfirmator>) linker.requestBinding("com.callavik.whoo.chat.MessageConfirmator", ConversationMessagesFragment.class, getClass().getClassLoader());
    deliveryEngine = (Binding<MessageDeliveryEngine>) linker.requestBinding("com.callavik.whoo.chat.MessageDeliveryEngine", ConversationMessagesFragment.class, getClass().getClassLoader());
    networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.callavik.whoo.utils.NetworkUtils", ConversationMessagesFragment.class, getClass().getClassLoader());
    resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", ConversationMessagesFragment.class, getClass().getClassLoader());
    messageTextCreator = (Binding<MessageTextCreator>) linker.requestBinding("com.callavik.whoo.utils.MessageTextCreator", ConversationMessagesFragment.class, getClass().getClassLoader());
    xmppConnectionChecker = (Binding<XmppConnectionChecker>) linker.requestBinding("com.callavik.whoo.utils.XmppConnectionChecker", ConversationMessagesFragment.class, getClass().getClassLoader());
    // Requested by members key rather than by type key, so only field injection of BusFragment is
    // linked, not its construction. The false flag lets the linker accept a supertype that has no
    // injectable fields.
    supertype = (Binding<BusFragment>) linker.requestBinding("members/com.callavik.whoo.fragment.base.BusFragment", ConversationMessagesFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members set and getBindings is left empty, because the
    // fragment is built with its no-argument constructor and only its fields are injected.
    injectMembersBindings.add(audioUtils);
    injectMembersBindings.add(avatarDisguiseHelper);
    injectMembersBindings.add(blockUserHelper);
    injectMembersBindings.add(conversationsController);
    injectMembersBindings.add(chatConfirmationCodeGenerator);
    injectMembersBindings.add(chatEntryController);
    injectMembersBindings.add(chatMessageFactory);
    injectMembersBindings.add(conversationMessagesAdapter);
    injectMembersBindings.add(messageConfirmator);
    injectMembersBindings.add(deliveryEngine);
    injectMembersBindings.add(networkUtils);
    injectMembersBindings.add(resourceUtils);
    injectMembersBindings.add(messageTextCreator);
    injectMembersBindings.add(xmppConnectionChecker);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ConversationMessagesFragment get() {
    // Construction takes no injected arguments; all dependencies arrive afterwards through
    // injectMembers.
    ConversationMessagesFragment result = new ConversationMessagesFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConversationMessagesFragment object) {
    // Each value comes from the binding's own get, so whether two fragments share an instance
    // depends on how that type is bound in the graph.
    object.audioUtils = audioUtils.get();
    object.avatarDisguiseHelper = avatarDisguiseHelper.get();
    object.blockUserHelper = blockUserHelper.get();
    object.conversationsController = conversationsController.get();
    object.chatConfirmationCodeGenerator = chatConfirmationCodeGenerator.get();
    object.chatEntryController = chatEntryController.get();
    object.chatMessageFactory = chatMessageFactory.get();
    object.conversationMessagesAdapter = conversationMessagesAdapter.get();
    object.messageConfirmator = messageConfirmator.get();
    object.deliveryEngine = deliveryEngine.get();
    object.networkUtils = networkUtils.get();
    object.resourceUtils = resourceUtils.get();
    object.messageTextCreator = messageTextCreator.get();
    object.xmppConnectionChecker = xmppConnectionChecker.get();
    // The inherited fields are filled last, through the BusFragment members binding; without this
    // call they would stay unset on every injected fragment.
    supertype.injectMembers(object);
  }

}
