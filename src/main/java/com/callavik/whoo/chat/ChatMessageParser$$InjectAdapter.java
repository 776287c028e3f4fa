package com.callavik.whoo.chat;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A binding representing a constructor that the {@link ChatMessageParser} Injector can use to instantiate instances
 * of {@link ChatMessageParser}.
 */
public final class ChatMessageParser$$InjectAdapter extends Binding<ChatMessageParser> implements Provider<ChatMessageParser> {

	/**
	 * Creates a new instance of an injector for {@link ChatMessageParser}.
	 */
	public ChatMessageParser$$InjectAdapter() {
		// Keys: provide key, then members key. false marks the binding as not a singleton, so each
		// injection gets a new parser.
		super("com.callavik.whoo.chat.ChatMessageParser", "members/com.callavik.whoo.chat.ChatMessageParser", false, ChatMessageParser.class);
	}

	/**
	 * Returns a new instance of {@link ChatMessageParser}.
	 */
	@Override
	public ChatMessageParser get() {

		// The parser has no injected members, so it is built directly.
		ChatMessageParser result = new ChatMessageParser();

		return result;
	}


}
