/*
 * Exercises ChatEntryController and ChatEntryDao on a real database built on the Robolectric
 * application. The controller saves and updates entries, and the tests read them back through the
 * same dao. They cover the lookup by discussion and XMPP id, and the status chain in which the
 * server's id replaces the local confirmation code and then serves to mark the entry delivered.
 * They also show which fields ChatEntry equality and hashing depend on, as a set of entries being
 * processed uses them.
 */
package com.callavik.whoo.model.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.callavik.whoo.controllers.ChatEntryController;
import com.callavik.whoo.database.WhooDatabaseHelper;
import com.callavik.whoo.database.dao.ChatEntryDao;
import com.callavik.whoo.event.EventBusImpl;
import com.callavik.whoo.model.ChatMessageType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatEntryTest {

    private ChatEntryController controller;
    private ChatEntryDao dao;

    @Before
    public void setUp() {
        // Each test gets a fresh Robolectric application, so the database starts empty and get(0)
        // is the only entry.
        WhooDatabaseHelper helper = new WhooDatabaseHelper(RuntimeEnvironment.getApplication());
        dao = new ChatEntryDao(helper.getRuntimeExceptionDao(ChatEntry.class));
        // Controller and test share one dao, so what the controller writes is exactly what the
        // assertions read.
        controller = new ChatEntryController(dao, new EventBusImpl());
    }

    @Test
    public void receivedMessageIsFoundByDiscussionAndXmppId() {
        ChatEntry received = new ChatEntry("disc", "hello", 1L, ChatMessageType.TEXT, false);
        received.setXmppMessageId("stanza-1");
        controller.saveChatEntry(received);

        // A match needs both the discussion and the XMPP id; either one alone is not enough.
        assertTrue(controller.doesChatEntryExist("disc", "stanza-1"));
        assertFalse(controller.doesChatEntryExist("disc", "stanza-2"));
        assertFalse(controller.doesChatEntryExist("other", "stanza-1"));
        // a received message waits for its read confirmation
        assertEquals(ChatEntry.Status.UNCONFIRMED, dao.getMessagesFromConversation("disc").get(0).getDeliveryStatus());
    }

    @Test
    public void sentMessageIsConfirmedBySentThenDelivered() {
        ChatEntry sent = new ChatEntry("disc", "hi", 1L, ChatMessageType.TEXT, true);
        sent.setDeliveryConfirmationCode("100");
        sent.setDeliveryStatus(ChatEntry.Status.SENDING);
        controller.saveChatEntry(sent);

        // the server confirms code 100 and gives the message its id
        controller.setMessageStatus("disc", "100", "uuid-1", ChatEntry.Status.SENT);
        ChatEntry stored = dao.getMessagesFromConversation("disc").get(0);
        assertEquals(ChatEntry.Status.SENT, stored.getDeliveryStatus());
        assertEquals("uuid-1", stored.getDeliveryConfirmationCode());

        // the peer's read confirmation names that id
        controller.setMessageStatus("uuid-1", ChatEntry.Status.DELIVERED);
        List<ChatEntry> entries = dao.getMessagesFromConversation("disc");
        // The update changes the existing row in place and leaves text and type as they were.
        assertEquals(1, entries.size());
        assertEquals(ChatEntry.Status.DELIVERED, entries.get(0).getDeliveryStatus());
        assertEquals(ChatMessageType.TEXT, entries.get(0).getType());
        assertEquals("hi", entries.get(0).getMessageText());
    }

    @Test
    public void aRedeliveredVoiceMessageEqualsTheOneBeingDownloaded() {
        Set<ChatEntry> currentlyProcessing = new HashSet<ChatEntry>();
        ChatEntry first = voiceMessage(1000L);
        currentlyProcessing.add(first);

        // An entry differing only in received time (2000 vs 1000) still counts as equal, so a
        // redelivery is seen as already in progress.
        assertTrue(currentlyProcessing.contains(voiceMessage(2000L)));

        ChatEntry another = voiceMessage(1000L);
        another.setXmppMessageId("stanza-9");
        // A different XMPP id makes the entries unequal even with the same received time.
        assertFalse(currentlyProcessing.contains(another));

        // The entry leaves the set before its media location is set, as when a download finishes,
        // and the set is then empty.
        currentlyProcessing.remove(first);
        first.setMediaLocation("/local/file.m4a");
        assertTrue(currentlyProcessing.isEmpty());
    }

    /**
     * Every call gives the same discussion, text, media URL, type and XMPP id; only the received
     * time changes.
     */
    private static ChatEntry voiceMessage(long receivedAt) {
        ChatEntry entry = new ChatEntry("disc", "voice", "http://host/media/1.m4a", receivedAt,
                ChatMessageType.SOUND, 0, 6f, 1.3f, false);
        entry.setXmppMessageId("stanza-1");
        return entry;
    }
}
