package com.callavik.whoo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.callavik.whoo.AppDriver;
import com.callavik.whoo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J18: the guest blocks the anonymous host from the chat's menu (the host is told, sending is
 * disabled) and unblocks it with the chat's button.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockUserHelperTest {

    private final AppDriver driver = new AppDriver();

    @After
    public void stopApp() {
        driver.stopServices();
    }

    @Test
    public void theGuestBlocksTheAnonymousHostAndUnblocksItFromTheChat() throws Exception {
        try (ChatPeer host = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            IncomingMessagesProcessorTest.openChatFromAnonymousHost(driver, host);

            driver.menu(R.id.conversation_menu_block);

            assertEquals("Anna Berg has blocked you.", host.next("dState", "258").getBody());
            assertTrue(driver.screen(), driver.screen().contains("[You blocked Blue Fox]"));
            assertFalse(driver.view(R.id.conversation_edit_text).isEnabled());
            assertEquals(View.VISIBLE, driver.view(R.id.conversation_unblock_user_button).getVisibility());

            driver.tap(R.id.conversation_unblock_user_button);

            assertEquals("Anna Berg has unblocked you.", host.next("dState", "256").getBody());
            assertTrue(driver.screen(), driver.screen().contains("[You unblocked Blue Fox]"));
            assertTrue(driver.view(R.id.conversation_edit_text).isEnabled());
            assertEquals(View.GONE, driver.view(R.id.conversation_unblock_user_button).getVisibility());
        }
    }
}
