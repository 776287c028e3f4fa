/*
 * Supplies IncomingMessagesProcessor instances to Dagger's object graph through constructor
 * injection. The Linker first calls attach, which requests a binding by key for each of the ten
 * constructor dependencies. getDependencies then reports those bindings so the graph can link and
 * check them. get finally pulls one instance from each binding and passes them to the constructor,
 * so attach must run before get, or every binding field is still null.
 */
package com.callavik.whoo.chat;

import com.callavik.whoo.controllers.ChatEntryController;
import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.controllers.FriendsController;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.network.NetworkServiceWrapper;
import com.callavik.whoo.utils.AudioUtils;
import com.callavik.whoo.utils.MessageTextCreator;
import com.callavik.whoo.utils.NotificationUtil;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding} of {@code IncomingMessagesProcessor}.
 */
public final class IncomingMessagesProcessor$$InjectAdapter extends Binding<IncomingMessagesProcessor> implements Provider<IncomingMessagesProcessor> {

	/**
	 * Each field holds the binding for one constructor parameter of IncomingMessagesProcessor; all
	 * stay null until attach fills them.
	 */
	private Binding<ChatMessageParser> chatMessageParser;
	private Binding<ChatEntryController> chatEntryController;
	private Binding<ChatHelper> chatHelper;
	private Binding<ConversationsController> conversationsController;
	private Binding<FriendsController> friendsController;
	private Binding<NetworkServiceWrapper> networkServiceWrapper;
	private Binding<MessageTextCreator> messageTextCreator;
	private Binding<AudioUtils> audioUtils;
	private Binding<EventBus> eventBus;
	private Binding<NotificationUtil> notificationUtil;

	/**
     * Constructor to setup the binding for the {@code IncomingMessagesProcessor}
     */

	public IncomingMessagesProcessor$$InjectAdapter() {

		// The first key is the provide key, the fully qualified class name, and the second is the
		// members-injection key with its "members/" prefix. false marks the binding as not a
		// singleton, so this adapter caches nothing and each get builds a new processor.
		super("com.callavik.whoo.chat.IncomingMessagesProcessor",
				"members/com.callavik.whoo.chat.IncomingMessagesProcessor",
                false, IncomingMessagesProcessor.class);


	}

    /**
     * Sets up the bindings
     */
	@Override
	public void attach(Linker linker) {

		// Each request names IncomingMessagesProcessor.class as the requester, which the Linker
		// can report when a key has no binding. It also passes this adapter's class loader for
		// loading the dependency class. The returned binding may still be unlinked at this point;
		// it only has to be usable by the time get runs.
		chatMessageParser = (Binding<ChatMessageParser>) linker.requestBinding(
			"com.callavik.whoo.chat.ChatMessageParser",
            IncomingMessagesProcessor.class,
            getClass().getClassLoader());

		chatEntryController = (Binding<ChatEntryController>) linker.requestBinding(
			"com.callavik.whoo.controllers.ChatEntryController",
            IncomingMessagesProcessor.class,
            getClass().getClassLoader());

		chatHelper = (Binding<ChatHelper>) linker.requestBinding(
			"com.callavik.whoo.chat.ChatHelper",
            IncomingMessagesProcessor.class,
            getClass().getClassLoader());

		conversationsController = (Binding<ConversationsController>) linker.requestBinding(
			"com.callavik.whoo.controllers.ConversationsController",
            IncomingMessagesProcessor.class,
            getClass().getClassLoader());

		friendsController = (Binding<FriendsController>) linker.requestBinding(
			"com.callavik.whoo.controllers.FriendsController",
            IncomingMessagesProcessor.class,
            getClass().getClassLoader());

		networkServiceWrapper = (Binding<NetworkServiceWrapper>) linker.requestBinding(
			"com.callavik.whoo.network.NetworkServiceWrapper",
            IncomingMessagesProcessor.class,
            getClass().getClassLoader());

		messageTextCreator = (Binding<MessageTextCreator>) linker.requestBinding(
			"com.callavik.whoo.utils.MessageTextCreator",
            IncomingMessagesProcessor.class,
            getClass().getClassLoader());

		audioUtils = (Binding<AudioUtils>) linker.requestBinding(
			"com.callavik.whoo.utils.AudioUtils",
            IncomingMessagesProcessor.class,
            getClass().getClassLoader());

		eventBus = (Binding<EventBus>) linker.requestBinding(
			"com.callavik.whoo.event.EventBus",
            IncomingMessagesProcessor.class,
            getClass().getClassLoader());

		notificationUtil = (Binding<NotificationUtil>) linker.requestBinding(
			"com.callavik.whoo.utils.NotificationUtil",
            IncomingMessagesProcessor.class,
            getClass().getClassLoader());
	}

    /**
     * Gets the dependencies
     */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// All ten bindings go into getBindings because get reads every one of them for the
		// constructor call. injectMembersBindings stays empty because this adapter injects no
		// fields.
		getBindings.add(chatMessageParser);
		getBindings.add(chatEntryController);
		getBindings.add(chatHelper);
		getBindings.add(conversationsController);
		getBindings.add(friendsController);
		getBindings.add(networkServiceWrapper);
		getBindings.add(messageTextCreator);
		getBindings.add(audioUtils);
		getBindings.add(eventBus);
		getBindings.add(notificationUtil);
	}

    /**
     * Get the {@code IncomingMessagesProcessor}
     * @return created instance
     */
	@Override
	public IncomingMessagesProcessor get() {

		// Values are passed in the constructor's parameter order. Since all ten parameter types
		// differ, a swapped argument fails to compile rather than injecting the wrong object.
		IncomingMessagesProcessor result = new IncomingMessagesProcessor(
				chatMessageParser.get(),
                chatEntryController.get(),
                chatHelper.get(),
                conversationsController.get(),
                friendsController.get(),
                networkServiceWrapper.get(),
                messageTextCreator.get(),
                audioUtils.get(),
                eventBus.get(),
                notificationUtil.get());

		return result;
	}

}
