/*
 * Turns incoming Smack messages that carry the "whoo" extension into app data by reading named
 * fields from that extension. getMessageAction classifies a message, mostly from the pair of
 * dState and dataType fields, and the caller then picks the matching parse method to build a
 * ConversationEntry or ChatEntry. Each parse method looks up the extension again and reads its own
 * fields. The class keeps no state, so an instance can serve any number of messages in any order.
 * Only getMessageAction checks that the extension is present.
 */
package com.callavik.whoo.chat;

import android.text.TextUtils;
import android.util.Log;

import com.callavik.whoo.model.ChatMessageAction;
import com.callavik.whoo.model.ChatMessageType;
import com.callavik.whoo.model.conversation.ChatEntry;
import com.callavik.whoo.model.conversation.ConversationEntry;

import javax.inject.Inject;

import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.Message;

/**
 * Reads the custom "whoo" extension (namespace "com:callavik:whoo") on incoming Smack messages,
 * decides which chat action a message represents, and builds conversation and chat entries from
 * it.
 */
public class ChatMessageParser {

	/**
	 * Log tag made of "whoo_" plus the fully qualified class name; only getElementFromMessage uses
	 * it.
	 */
	private static final String TAG = "whoo_" + ChatMessageParser.class.getName();
	
	/**
	 * No-argument injectable constructor; the generated injection adapter calls it directly
	 * because there is nothing to inject.
	 */
	@Inject
	public ChatMessageParser() {
		
	}
	
	/**
	 * Looks the extension up by both element name and namespace, so an element with the same name
	 * in another namespace is not matched; null comes back when the message lacks it.
	 */
	private DefaultPacketExtension getPacketExtensionFromMessage(Message message) {
		
		return (DefaultPacketExtension) message.getExtension(ChatHelper.WHOO_ELEMENT, ChatHelper.WHOO_XML_NAMESPACE);
		
	}
	
	/**
	 * Returns null only when the message has no extension; otherwise it returns a concrete action
	 * or EMPTY_ACTION. The content path is chosen by dState and dataType, and the receipt path by
	 * msgId, confirmation and id.
	 */
	public ChatMessageAction getMessageAction(Message message) {
		
		ChatMessageAction chatMessageAction = null;
		
		DefaultPacketExtension packet = getPacketExtensionFromMessage(message);
		if (packet == null) {
			chatMessageAction = null;
		}
		else {

			// All five fields are read up front, even though each path uses only some of them.
			String stringDataType = packet.getValue("dataType");
			String stringDstate = packet.getValue("dState");
			String stringMessageId = packet.getValue("msgId");
			String stringDeliveryConfirmation = packet.getValue("confirmation");
			String stringUserConfirmationMsgId = packet.getValue("id");
			
			// Either field alone selects the content path, and the receipt fields are then
			// ignored. A message with dState set and no dataType still lands here and is resolved
			// by the branches below.
			if (stringDataType != null || stringDstate != null) {
			
				ChatMessageFactory.DataType dataType = ChatMessageFactory.DataType.getTypeFromString(stringDataType);
				ChatMessageFactory.Dstate dstate = ChatMessageFactory.Dstate.getDstateFromString(stringDstate);
				
				// This block is followed by a plain if, not else-if, so an unmatched revealed-host
				// dataType falls through the following chain, matches nothing there and ends at
				// EMPTY_ACTION.
				if (dstate == ChatMessageFactory.Dstate.REVEALED_HOST_SENDS_MESSAGE) {
					
					if (dataType == ChatMessageFactory.DataType.TEXT) {
						return ChatMessageAction.CHAT_REVEALED_HOST_SENDS_TEXT;
					}
					else if (dataType == ChatMessageFactory.DataType.IMAGE) {
						return ChatMessageAction.CHAT_REVEALED_HOST_SENDS_IMAGE;
					}
					else if (dataType == ChatMessageFactory.DataType.SOUND) {
						return ChatMessageAction.CHAT_REVEALED_HOST_SENDS_VOICE;
					}
					
					
				}
				if (dstate == ChatMessageFactory.Dstate.ANONYMOUS_HOST_SENDS_MESSAGE) {
					
					if (dataType == ChatMessageFactory.DataType.TEXT) {
						return ChatMessageAction.CHAT_ANONYMOUS_HOST_SENDS_TEXT;
					}
					else if (dataType == ChatMessageFactory.DataType.IMAGE) {
						return ChatMessageAction.CHAT_ANONYMOUS_HOST_SENDS_IMAGE;
					}
					else if (dataType == ChatMessageFactory.DataType.SOUND) {
						return ChatMessageAction.CHAT_ANONYMOUS_HOST_SENDS_VOICE;
					}

				}
				else if (dstate == ChatMessageFactory.Dstate.HOST_REVEALS_IDENTITY) {
					
					if (dataType == ChatMessageFactory.DataType.TEXT) {
						return ChatMessageAction.CHAT_REVEALED_UNSEEN_SENDS_TEXT;
					}
					else if (dataType == ChatMessageFactory.DataType.IMAGE) {
						return ChatMessageAction.CHAT_REVEALED_UNSEEN_SENDS_IMAGE;
					}
					else if (dataType == ChatMessageFactory.DataType.SOUND) {
						return ChatMessageAction.CHAT_REVEALED_UNSEEN_SENDS_VOICE;
					}
					else if (dataType == ChatMessageFactory.DataType.SYSTEM) {
						return ChatMessageAction.CHAT_HOST_REVEALS_IDENTITY;		
					}
					
				}
				else if (dstate == ChatMessageFactory.Dstate.GUEST_USER_SENDS_TO_ANONYMOUS) {
					
					if (dataType == ChatMessageFactory.DataType.TEXT) {
						return ChatMessageAction.CHAT_GUEST_SENDS_TEXT_TO_ANONYMOUS;
					}
					else if (dataType == ChatMessageFactory.DataType.IMAGE) {
						return ChatMessageAction.CHAT_GUEST_SENDS_IMAGE_TO_ANONYMOUS;
					}
					else if (dataType == ChatMessageFactory.DataType.SOUND) {
						return ChatMessageAction.CHAT_GUEST_SENDS_VOICE_TO_ANONYMOUS;
					}
					else if (dataType == ChatMessageFactory.DataType.SYSTEM) {
						return ChatMessageAction.CHAT_GUEST_GUESS_FAIL_OR_UNBLOCK;
					}
					
				}
				else if (dstate == ChatMessageFactory.Dstate.GUEST_USER_BLOCKS_ANONYMOUS) {
					// A block is recognised only as a SYSTEM message; any other dataType with this
					// dState gives EMPTY_ACTION.
					if (dataType == ChatMessageFactory.DataType.SYSTEM) {
						return ChatMessageAction.CHAT_GUEST_BLOCK_ANONYMOUS_USER;
					}
				}
				else if (dstate == ChatMessageFactory.Dstate.GUEST_USER_SENDS_TO_REVEALED) {
					
					if (dataType == ChatMessageFactory.DataType.TEXT) {
						return ChatMessageAction.CHAT_GUEST_SENDS_TEXT_TO_REVEALED;
					}
					else if (dataType == ChatMessageFactory.DataType.IMAGE) {
						return ChatMessageAction.CHAT_GUEST_SENDS_IMAGE_TO_REVEALED;
					}
					else if (dataType == ChatMessageFactory.DataType.SOUND) {
						return ChatMessageAction.CHAT_GUEST_SENDS_VOICE_TO_REVEALED;
					}
					else if (dataType == ChatMessageFactory.DataType.SYSTEM) {
						return ChatMessageAction.CHAT_GUEST_GUESS_SUCCESS_OR_VIEW_REVEALED;
					}
					
				}
				
				// Reached by any unmatched pair, for example GUEST_USER_BLOCKS_ANONYMOUS with
				// TEXT, so the content path yields EMPTY_ACTION rather than null.
				chatMessageAction = ChatMessageAction.EMPTY_ACTION;
				
			}
			else {
			
				// msgId is tested first, so a message carrying msgId as well as confirmation and
				// id counts as a server delivery confirmation, not a read receipt.
				if (stringMessageId != null) {
					// message delivery confirmation is made when a msgId is received from server
					
					chatMessageAction = ChatMessageAction.SERVER_DELIVERY_CONFIRMATION;
				}
				else {
					// TextUtils.isEmpty treats null and "" alike, so both fields must hold text
					// for a read receipt.
					if (!TextUtils.isEmpty(stringDeliveryConfirmation) && !TextUtils.isEmpty(stringUserConfirmationMsgId)) {
						// user read confirmation; id corresponds to the read message
						
						chatMessageAction = ChatMessageAction.USER_READ_CONFIRMATION;
					}
					else {
						chatMessageAction = ChatMessageAction.EMPTY_ACTION;
					}
				}
			}
		}
		
		return chatMessageAction;
	}
	
	/**
	 * The packet is dereferenced without a check, so callers must pass only messages that carry
	 * the extension. userID is always null and isRegistered always true.
	 */
	public ConversationEntry parseMessageToConversationEntry(Message message) {
		
		// The full sender JID as Smack reports it is stored with the entry.
		String senderJid = message.getFrom();

		DefaultPacketExtension packet = getPacketExtensionFromMessage(message);
		
		String discussionId = packet.getValue("discussionId");
		String fakePhoto = packet.getValue("fakePhoto");
		String facebookId = packet.getValue("fbId");
		String anonymousNickname = packet.getValue("anonymous");
		
		String anonymousIdentifier;
		// Presence decides the role, even with an empty value: only a guest sends "anonymous", so
		// this user is then the host, known by that disguise nickname. Without it, the sender is the
		// host and its nickname serves as the identifier.
		if (anonymousNickname != null) {
			anonymousIdentifier = anonymousNickname;
		}
		else {
			anonymousIdentifier = packet.getValue("nickname");
		}
		String userID = null;
		boolean isHost = anonymousNickname != null;
		
		boolean isRegistered = true;
		// The name always comes from "nickname", even when the identifier came from "anonymous".
		// For example, anonymous="Fox" and nickname="Ann" give identifier "Fox", name "Ann" and
		// isHost true.
		String name = packet.getValue("nickname");
		
		return new ConversationEntry(discussionId, userID, facebookId, name, anonymousIdentifier, fakePhoto, senderJid, isRegistered, isHost, true);
	}

	/**
	 * Like the other parse methods, this assumes the extension is present and throws
	 * NullPointerException otherwise.
	 */
	public ChatEntry parseTextMessage(Message message) {
		
		DefaultPacketExtension packet = getPacketExtensionFromMessage(message);
		String discussionId = packet.getValue("discussionId");
		
		String body = message.getBody();
		// The timestamp is the local time of parsing, not a time sent by the sender, so entries
		// are ordered by when this device processed them.
		long timestamp = System.currentTimeMillis();
		
		return new ChatEntry(discussionId, body, timestamp, ChatMessageType.TEXT, false);
	}
	
	/**
	 * This method and the three after it build identical SYSTEM entries from discussionId and
	 * body; they differ only in which action the caller matched before calling.
	 */
	public ChatEntry parseBlockMessage(Message message) {

		DefaultPacketExtension packet = getPacketExtensionFromMessage(message);
		String discussionId = packet.getValue("discussionId");
		
		String body = message.getBody();
		long timestamp = System.currentTimeMillis();
		
		return new ChatEntry(discussionId, body, timestamp, ChatMessageType.SYSTEM, false);
	}
	public ChatEntry parseUnblockOrGuessFailMessage(Message message) {

		DefaultPacketExtension packet = getPacketExtensionFromMessage(message);
		String discussionId = packet.getValue("discussionId");
		
		String body = message.getBody();
		long timestamp = System.currentTimeMillis();
		
		return new ChatEntry(discussionId, body, timestamp, ChatMessageType.SYSTEM, false);
	}
	public ChatEntry parseRevealIdentityMessage(Message message) {
		DefaultPacketExtension packet = getPacketExtensionFromMessage(message);
		String discussionId = packet.getValue("discussionId");
		
		String body = message.getBody();
		long timestamp = System.currentTimeMillis();
		
		return new ChatEntry(discussionId, body, timestamp, ChatMessageType.SYSTEM, false);
	}
	public ChatEntry parseIdentityViewedOrGuessSuccessMessage(Message message) {
		DefaultPacketExtension packet = getPacketExtensionFromMessage(message);
		String discussionId = packet.getValue("discussionId");
		
		String body = message.getBody();
		long timestamp = System.currentTimeMillis();
		
		return new ChatEntry(discussionId, body, timestamp, ChatMessageType.SYSTEM, false);
	}
	
	public ChatEntry parsePictureMessage(Message message) {
		
		DefaultPacketExtension packet = getPacketExtensionFromMessage(message);
		String discussionId = packet.getValue("discussionId");
		
		String body = message.getBody();
		// The file URL comes from the extension, while the body is still kept from the message
		// itself.
		String fileLocation = packet.getValue("fileURL");
		long timestamp = System.currentTimeMillis();
		
		return new ChatEntry(discussionId, body, fileLocation, timestamp, ChatMessageType.IMAGE, false);
	}
	
	public ChatEntry parseVoiceMessage(Message message) {

		DefaultPacketExtension packet = getPacketExtensionFromMessage(message);
		String discussionId = packet.getValue("discussionId");
		
		String body = message.getBody();
		String fileLocation = packet.getValue("fileURL");
		long timestamp = System.currentTimeMillis();
		// Float.parseFloat throws NullPointerException on a missing value and
		// NumberFormatException on a non-numeric one, so a voice message without valid diracPitch
		// and diracDuration fails here; "1.5" would parse to 1.5f.
		float pitch = Float.parseFloat(packet.getValue("diracPitch"));
		float duration = Float.parseFloat(packet.getValue("diracDuration"));
		
		return new ChatEntry(discussionId, body, fileLocation, timestamp, ChatMessageType.SOUND, 0, pitch, duration, false);
	}

	/**
	 * Logs the whole message at debug level before the lookup, then returns the named field, or
	 * null when the field is absent.
	 */
	public String getElementFromMessage(Message message, String extName) {
		
		Log.d(TAG, message.toString());
		
		DefaultPacketExtension packet = getPacketExtensionFromMessage(message);
		return packet.getValue(extName);
	}
	
}
