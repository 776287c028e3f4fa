/*
 * Checks how ConversationEntry rows behave once saved through ConversationEntryDao, and how an
 * entry's flags decide which name it shows. setUp builds a fresh DAO for each test over a database
 * helper on the Robolectric application. The entry helper fixes every field except the discussion
 * ID, friend UID, host flag and last-message time. Each test then changes a single flag before
 * saving, so each assertion depends on one column only.
 */
package com.callavik.whoo.model.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.callavik.whoo.database.WhooDatabaseHelper;
import com.callavik.whoo.database.dao.ConversationEntryDao;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConversationEntryTest {

    /**
     * Rebuilt before every test; the counts asserted below assume it holds only the rows the
     * current test inserted.
     */
    private ConversationEntryDao dao;

    @Before
    public void setUp() {
        WhooDatabaseHelper helper = new WhooDatabaseHelper(RuntimeEnvironment.getApplication());
        dao = new ConversationEntryDao(helper.getRuntimeExceptionDao(ConversationEntry.class));
    }

    /**
     * Every entry gets the nickname "Sly Fox" and the real name "Real Name". The tests treat a
     * fresh entry as visible, anonymous and not blocked, because each one turns off or on just one
     * of those flags.
     */
    private static ConversationEntry entry(String discussionID, String friendUID, boolean isHost, long lastMessageTime) {
        ConversationEntry entry = new ConversationEntry(discussionID, friendUID, "fb-" + discussionID, "Real Name",
                "Sly Fox", "fox.jpg", "u1@localhost/res", true, isHost, true);
        // The timestamp is the only field that separates the entries in the sorting test.
        entry.setLastMessageTimestamp(lastMessageTime);
        return entry;
    }

    @Test
    public void visibleConversationsSortNewestFirst() {
        dao.createConversation(entry("older", "uid-1", true, 1000L));
        dao.createConversation(entry("newest", "uid-2", true, 3000L));
        dao.createConversation(entry("middle", "uid-3", false, 2000L));
        // The hidden entry has the newest time, 4000. If the visibility filter let it through, the
        // list would have 4 rows and this entry would sort first.
        ConversationEntry hidden = entry("hidden", "uid-4", true, 4000L);
        hidden.setConversationVisible(false);
        dao.createConversation(hidden);

        List<ConversationEntry> conversations = dao.getAllConversations();
        // This uses ConversationEntry's natural order. The expected order 3000, 2000, 1000 means
        // newest first. The middle entry is a guest, which shows that the host flag plays no part
        // in the order.
        Collections.sort(conversations);

        assertEquals(3, conversations.size());
        assertEquals("newest", conversations.get(0).getDiscussionID());
        assertEquals("middle", conversations.get(1).getDiscussionID());
        assertEquals("older", conversations.get(2).getDiscussionID());
    }

    @Test
    public void flagColumnsDriveTheQueries() {
        ConversationEntry blockedGuest = entry("blocked-guest", "uid-1", false, 1L);
        blockedGuest.setBlocked(true);
        ConversationEntry blockedHost = entry("blocked-host", "uid-2", true, 1L);
        blockedHost.setBlocked(true);
        ConversationEntry revealed = entry("revealed", "uid-3", true, 1L);
        revealed.setChatAnonymous(false);
        dao.createConversation(blockedGuest);
        dao.createConversation(blockedHost);
        dao.createConversation(revealed);

        // Both saved conversations are blocked, but only the one where the user is a guest comes
        // back, so this query leaves out hosted chats.
        List<ConversationEntry> blocked = dao.getBlockedConversations();
        assertEquals(1, blocked.size());
        assertEquals("blocked-guest", blocked.get(0).getDiscussionID());
        // Lookup is by friend UID. A blocked hosted chat is still found as an anonymous chat. The
        // revealed one, uid-3, is no longer anonymous, so it gives null.
        assertEquals("blocked-host", dao.getAnonymousChatIfExists("uid-2").getDiscussionID());
        assertNull(dao.getAnonymousChatIfExists("uid-3"));
        // Revealing the identity leaves the stored nickname unchanged.
        assertEquals("Sly Fox", dao.getConversationByDiscussionID("revealed").getNickName());
    }

    @Test
    public void guestSeesNicknameUntilTheRevealedIdentityIsViewed() {
        ConversationEntry guest = entry("d", "uid", false, 1L);
        // A fresh guest entry is still anonymous, so no identity is offered and the nickname is
        // shown.
        assertFalse(guest.showViewRevealedIdentity());
        assertEquals("Sly Fox", guest.getDisplayName());

        // the host revealed itself: the guest is offered the identity, still under the nickname
        guest.setChatAnonymous(false);
        guest.setRevealedIdentityViewed(false);
        assertTrue(guest.showViewRevealedIdentity());
        assertEquals("Sly Fox", guest.getDisplayName());

        // Only after the guest has viewed the revealed identity does the real name replace the
        // nickname.
        guest.setRevealedIdentityViewed(true);
        assertFalse(guest.showViewRevealedIdentity());
        assertEquals("Real Name", guest.getDisplayName());

        // The host side is never offered the revealed identity, and it shows the real name as soon
        // as the chat stops being anonymous.
        ConversationEntry host = entry("h", "uid", true, 1L);
        host.setChatAnonymous(false);
        assertFalse(host.showViewRevealedIdentity());
        assertEquals("Real Name", host.getDisplayName());
    }
}
