package com.callavik.whoo.event.conversation;

//Thrown when user click on camera button in a conversation
public final class StartCameraFromConversationEvent {
}
