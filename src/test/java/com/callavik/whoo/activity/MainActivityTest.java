/*
 * Each test seeds conversations and friends straight into the app's database through its DAOs,
 * then opens the main screen and checks the two lists, the tab title and the screens they lead to.
 * Setup starts the API server, stores an auth token so the app treats the user as signed in, and
 * builds DAOs over one shared database helper. Seeding must happen before openMain, because the
 * lists show the stored rows when the screen starts. The list helper waits for a list to be shown
 * and filled, and name reads a row whether it holds a friend or a conversation.
 */
package com.callavik.whoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.callavik.whoo.AppDriver;
import com.callavik.whoo.R;
import com.callavik.whoo.database.WhooDatabaseHelper;
import com.callavik.whoo.database.dao.ChatEntryDao;
import com.callavik.whoo.database.dao.ConversationEntryDao;
import com.callavik.whoo.database.dao.FriendsDao;
import com.callavik.whoo.model.ChatMessageType;
import com.callavik.whoo.model.conversation.ChatEntry;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.model.facebook.FriendData;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import whooapi.WhooApiServer;

/**
 * J6–J9: the main screen of a signed-up user, on conversations and friends stored through the
 * app's DAOs: the Messages and Friends lists, deleting conversations, and the search.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private AppDriver driver;
    private WhooDatabaseHelper database;
    private ConversationEntryDao conversations;
    private ChatEntryDao messages;

    @Before
    public void signUp() throws Exception {
        WhooApiServer.ensureStarted();
        driver = new AppDriver();
        // A stored auth token is what marks the user as signed in; commit writes it synchronously,
        // so it is in place before any activity reads it.
        driver.app.getSharedPreferences("whoo_preferences", Context.MODE_PRIVATE)
                .edit().putString("key_whoo_auth_token", "stored-token").commit();
        // One helper backs every DAO in the test, including the friends DAO built later, so all
        // seeded rows land in the same database.
        database = new WhooDatabaseHelper(driver.app);
        conversations = new ConversationEntryDao(database.getRuntimeExceptionDao(ConversationEntry.class));
        messages = new ChatEntryDao(database.getRuntimeExceptionDao(ChatEntry.class));
    }

    /**
     * Stores a conversation whose ids derive from discussionID: "1" gives uid "uid-1", social id
     * "10001" and XMPP address "xmpp-1". It also stores one matching chat message, so the delete
     * tests can check whether messages survive. There is no unread setter here, so the count is
     * raised by calling the increment unread times; unread 2 yields a count of 2.
     */
    private ConversationEntry conversation(String discussionID, String friendName, long lastMessageTimestamp, int unread) {
        ConversationEntry entry = new ConversationEntry(discussionID, "uid-" + discussionID, "1000" + discussionID,
                friendName, "Nick " + discussionID, "avatar_fox.jpg", "xmpp-" + discussionID, true, true, true);
        entry.setLastMessage("hello " + friendName);
        entry.setLastMessageTimestamp(lastMessageTimestamp);
        for (int i = 0; i < unread; i++) {
            entry.incrementUnreadMessagesCount();
        }
        conversations.createConversation(entry);
        messages.saveChatEntry(new ChatEntry(discussionID, "hello " + friendName, lastMessageTimestamp, ChatMessageType.TEXT, false));
        return entry;
    }

    private void friends(String... json) {
        FriendsDao friendsDao = new FriendsDao(database.getRuntimeExceptionDao(FriendData.class));
        // Joins the JSON objects into one array, so two objects become "[{...},{...}]"; the
        // unquoted keys and single quotes parse because Gson reads leniently here.
        friendsDao.saveAll(Arrays.asList(new Gson().fromJson("[" + String.join(",", json) + "]", FriendData[].class)));
    }

    private AppDriver openMain() {
        return driver.start(MainActivity.createIntent(driver.app));
    }

    /**
     * Returns the list only once it is both shown and non-empty, and returning null keeps the wait
     * going for up to 5000 ms. Tests therefore read rows only after loading has finished.
     */
    private ListView list(int id) {
        return driver.await("list " + id, 5000, () -> {
            ListView list = driver.view(id);
            return list.isShown() && list.getCount() > 0 ? list : null;
        });
    }

    private static String name(ListView list, int position) {
        Object item = list.getItemAtPosition(position);
        // The conversation and friend lists hold different item types, so the row's class decides
        // which display name is read.
        return item instanceof FriendData ? ((FriendData) item).getDisplayName() : ((ConversationEntry) item).getDisplayName();
    }

    @Test
    public void messagesTabListsVisibleConversationsNewestFirstAndOpensOne() {
        // Timestamps 3000, 2000 and 1000 would order the rows Bruno, Chloe, Anna if all were
        // visible; hiding Chloe leaves Bruno first, then Anna.
        conversation("1", "Anna Berg", 1000, 2);
        conversation("2", "Bruno Costa", 3000, 1);
        ConversationEntry hidden = conversation("3", "Chloe Dubois", 2000, 4);
        hidden.setConversationVisible(false);
        conversations.updateConversationEntry(hidden);

        openMain();
        ListView list = list(R.id.fragment_main_conversation_list);
        assertEquals(2, list.getCount());
        assertEquals("Bruno Costa", name(list, 0));
        assertEquals("Anna Berg", name(list, 1));
        // The tab count sums the unread messages of visible conversations: 2 + 1 = 3, while the
        // hidden conversation's 4 is left out.
        assertTrue(driver.screen(), driver.screen().contains("[Messages (3)]"));

        // Position 1 is Anna Berg, whose discussion id is "1".
        driver.tapItem(R.id.fragment_main_conversation_list, 1);
        assertTrue(driver.current() instanceof ConversationActivity);
        assertEquals("1", driver.current().getIntent().getStringExtra(ConversationActivity.KEY_DISCUSSION_ID));
    }

    @Test
    public void longPressSelectsConversationsAndDeleteHidesThemKeepingTheirMessages() {
        conversation("1", "Anna Berg", 1000, 2);
        conversation("2", "Bruno Costa", 3000, 1);
        openMain();
        list(R.id.fragment_main_conversation_list);

        // Position 0 is Bruno Costa, the newest; the long press selects it before the delete
        // action is tapped.
        driver.longTapItem(R.id.fragment_main_conversation_list, 0);
        driver.tap(R.id.conversation_list_delete);

        ListView list = list(R.id.fragment_main_conversation_list);
        driver.await("one row", 5000, () -> list.getCount() == 1);
        assertEquals("Anna Berg", name(list, 0));
        // Only Anna's 2 unread messages remain in the title.
        assertTrue(driver.screen(), driver.screen().contains("[Messages (2)]"));
        // Deleting a selection only hides the row: the entry stays stored as not visible, and its
        // one message is kept.
        assertFalse(conversations.getConversationByDiscussionID("2").isConversationVisible());
        assertEquals(1, messages.getMessagesFromConversation("2").size());
    }

    @Test
    public void longPressOnAvatarAsksAndDeletesTheConversationWithItsMessages() {
        conversation("1", "Anna Berg", 1000, 0);
        openMain();
        list(R.id.fragment_main_conversation_list);

        driver.longTap(R.id.adapter_conversation_item_avatar);
        assertTrue(driver.screen(), driver.screen().contains("dialog: [Delete your chat with Anna Berg]"));
        // button1 is the dialog's positive button, which confirms the delete.
        driver.tap(android.R.id.button1);

        driver.await("empty instruction", 5000, () -> driver.view(R.id.conversation_list_empty_instruction).isShown());
        assertFalse(conversations.getConversationByDiscussionID("1").isConversationVisible());
        // Unlike a selection delete, this path also removes the messages, so their removal is
        // polled rather than asserted at once.
        driver.await("messages deleted", 5000, () -> messages.getMessagesFromConversation("1").isEmpty());
    }

    @Test
    public void friendsTabListsMemberFriendsByNameWithLetterTrackAndPicksOne() {
        // Anna has no name field, so her display name "Anna Berg" is built from first and last
        // name. Chloe is not a member and is left out of the list.
        friends("{id:'100002', name:'Bruno Costa', uid:'u2', is_member:true}",
                "{id:'100001', first_name:'Anna', last_name:'Berg', uid:'u1', is_member:true}",
                "{id:'100003', name:'Chloe Dubois', is_member:false}");
        openMain();

        ListView list = list(R.id.fragment_friends_list_view);
        assertEquals(2, list.getCount());
        assertEquals("Anna Berg", name(list, 0));
        assertEquals("Bruno Costa", name(list, 1));
        ViewGroup track = driver.view(R.id.fragment_friends_alphabet_track);
        // The letter track's second child must read "B", the initial of the second listed friend.
        assertEquals("B", ((TextView) track.getChildAt(1)).getText().toString());

        // Position 1 is Bruno, so the disguise screen receives the friend with social id 100002.
        driver.tapItem(R.id.fragment_friends_list_view, 1);
        assertTrue(driver.screen(), driver.current() instanceof ChooseDisguiseActivity);
        FriendData picked = driver.current().getIntent().getParcelableExtra(ChooseDisguiseActivity.KEY_EXTRA_FACEBOOK_FRIEND);
        assertEquals("100002", picked.getSocialID());
    }

    @Test
    public void searchFiltersBothListsAsTheUserTypesAndClosingRestoresThem() {
        conversation("1", "Anna Berg", 1000, 0);
        conversation("2", "Bruno Costa", 3000, 0);
        friends("{id:'100001', name:'Anna Berg', is_member:true}", "{id:'100002', name:'Bruno Costa', is_member:true}");
        openMain();
        ListView chats = list(R.id.fragment_main_conversation_list);
        ListView friends = list(R.id.fragment_friends_list_view);

        driver.tap(R.id.search);
        // The lowercase query "bru" still matches "Bruno Costa", and it narrows both lists at
        // once.
        driver.type(R.id.search_src_text, "bru");
        driver.await("filtered", 5000, () -> chats.getCount() == 1 && friends.getCount() == 1);
        assertEquals("Bruno Costa", name(chats, 0));
        assertEquals("Bruno Costa", name(friends, 0));

        driver.type(R.id.search_src_text, "zzz");
        driver.await("no match", 5000, () -> driver.view(R.id.conversation_list_empty_instruction).isShown());

        // Back closes the search, which brings both full lists back.
        driver.back();
        driver.await("restored", 5000, () -> chats.isShown() && chats.getCount() == 2 && friends.getCount() == 2);
    }

    @Test
    public void withoutConversationsOrMemberFriendsBothTabsShowTheirEmptyPanels() {
        // The only friend is not a member, so both tabs fall back to their empty panels.
        friends("{id:'100003', name:'Chloe Dubois', is_member:false}");
        openMain();
        driver.await("empty panels", 5000, () -> driver.view(R.id.conversation_list_empty_instruction).isShown()
                && driver.view(R.id.friends_list_empty_container).isShown());
        assertFalse(driver.view(R.id.fragment_main_conversation_list).isShown());
        assertFalse(driver.view(R.id.fragment_friends_list_view).isShown());
        // With no unread messages, the tab title carries no count.
        assertTrue(driver.screen(), driver.screen().contains("[Messages]"));
    }
}
