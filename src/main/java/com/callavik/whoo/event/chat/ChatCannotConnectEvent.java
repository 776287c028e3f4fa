package com.callavik.whoo.event.chat;

/**
 * Event thrown when chatService cannot connect to server
 */
public final class ChatCannotConnectEvent {
}
