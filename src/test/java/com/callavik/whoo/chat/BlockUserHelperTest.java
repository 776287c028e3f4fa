/*
 * Two tests check blocking between the app and a ChatPeer through chat messages tagged with a
 * dState: 258 for a block and 256 for an unblock. In the first the app is the guest and sends
 * these from its menu and its button. In the second the app is the anonymous host and receives
 * them from the peer. Each test checks the chat text and whether the message field is enabled.
 */
package com.callavik.whoo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.callavik.whoo.AppDriver;
import com.callavik.whoo.R;
import com.callavik.whoo.activity.ChooseDisguiseActivityTest;
import com.callavik.whoo.model.conversation.ConversationEntry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J18: the guest blocks the anonymous host from the chat's menu (the host is told, sending is
 * disabled) and unblocks it with the chat's button; the host's sending is off while it is blocked.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockUserHelperTest {

    private final AppDriver driver = new AppDriver();

    @After
    public void stopApp() {
        // Stops the app's services so none keep running into the next test.
        driver.stopServices();
    }

    /** Sends a block (258) or unblock (256) to the host's address as the guest app "Bruno Costa" does. */
    private static void sendAsGuest(ChatPeer guest, String host, ConversationEntry conversation, String dState, String body) throws Exception {
        guest.send(host, body, "platform", "1", "dState", dState, "dataType", "3",
                "discussionId", conversation.getDiscussionID(), "fakePhoto", conversation.getFakePictureName(), "nickname", "Bruno Costa");
    }

    @Test
    public void theGuestBlocksTheAnonymousHostAndUnblocksItFromTheChat() throws Exception {
        try (ChatPeer host = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            // Opens a chat in which the peer is the anonymous host Blue Fox and the app user is
            // the guest.
            IncomingMessagesProcessorTest.openChatFromAnonymousHost(driver, host);

            driver.menu(R.id.conversation_menu_block);

            assertEquals("Anna Berg has blocked you.", host.next("dState", "258").getBody());
            assertTrue(driver.screen(), driver.screen().contains("[You blocked Blue Fox]"));
            // While the host is blocked the message field is disabled and the unblock button is
            // shown; unblocking reverses both.
            assertFalse(driver.view(R.id.conversation_edit_text).isEnabled());
            assertEquals(View.VISIBLE, driver.view(R.id.conversation_unblock_user_button).getVisibility());

            driver.tap(R.id.conversation_unblock_user_button);

            assertEquals("Anna Berg has unblocked you.", host.next("dState", "256").getBody());
            assertTrue(driver.screen(), driver.screen().contains("[You unblocked Blue Fox]"));
            assertTrue(driver.view(R.id.conversation_edit_text).isEnabled());
            assertEquals(View.GONE, driver.view(R.id.conversation_unblock_user_button).getVisibility());
        }
    }

    @Test
    public void theHostCannotSendWhileTheGuestBlocksIt() throws Exception {
        try (ChatPeer guest = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            ConversationEntry conversation = ChooseDisguiseActivityTest.startAnonymousChat(driver.signUp("100001"), "Blue Fox");
            // The first message reaches the guest, and its sender is the host's chat address that
            // the guest's replies go to.
            driver.type(R.id.conversation_edit_text, "Hi Bruno").tap(R.id.conversation_send_message);
            String host = guest.next("discussionId", conversation.getDiscussionID()).getFrom();

            // A block from the guest disables the host's message field until the unblock arrives.
            sendAsGuest(guest, host, conversation, "258", "Bruno Costa has blocked you.");
            driver.await("the block", 10000, () -> driver.screen().contains("[Bruno Costa has blocked you.]"));
            assertFalse(driver.view(R.id.conversation_edit_text).isEnabled());

            sendAsGuest(guest, host, conversation, "256", "Bruno Costa has unblocked you.");
            driver.await("the unblock", 10000, () -> driver.screen().contains("[Bruno Costa has unblocked you.]"));
            assertTrue(driver.view(R.id.conversation_edit_text).isEnabled());
        }
    }
}
