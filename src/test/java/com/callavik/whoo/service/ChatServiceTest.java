/*
 * Covers the chat connection from two sides. The first test drives the full app, while a second
 * login with the same account pushes the app's session off and the conversation screen must show
 * the loss. The second test builds an XMPPConnectionController directly over stored credentials
 * with a wrong password. It observes the outcome through an XMPPConnectedEvent on its own
 * EventBus, which this class receives through on.
 */
package com.callavik.whoo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.callavik.whoo.AppDriver;
import com.callavik.whoo.R;
import com.callavik.whoo.activity.ChooseDisguiseActivityTest;
import com.callavik.whoo.chat.ChatPeer;
import com.callavik.whoo.controllers.XMPPConnectionController;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.EventBusImpl;
import com.callavik.whoo.event.chat.XMPPConnectedEvent;
import com.callavik.whoo.network.ServerRegistrationTest;
import com.callavik.whoo.network.responses.RegistrationResponseData;
import com.callavik.whoo.storage.XmppPreferenceStorage;
import com.squareup.otto.Subscribe;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J4: the chat service connects with the account the registration stored, and the conversation
 * screen shows whether the chat is connected; a login the server refuses leaves no connection.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own driver, and stopApp
     * ends that driver's services.
     */
    private final AppDriver driver = new AppDriver();
    /**
     * Set only by on(). It stays null until the controller posts its result, and the await below
     * polls it.
     */
    private XMPPConnectedEvent connected;

    @After
    public void stopApp() {
        driver.stopServices();
    }

    @Test
    public void theServiceConnectsWithTheStoredAccountAndTheConversationShowsALostConnection() throws Exception {
        try (ChatPeer friend = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            ChooseDisguiseActivityTest.startAnonymousChat(driver.signUp("100001"), "Blue Fox");
            // Registering social ID 100001 again returns the account the app already stored,
            // because registration gives the same XMPP user for the same ID; the different names
            // do not matter.
            RegistrationResponseData.Xmpp account = ServerRegistrationTest.register("100001", "Anna", "Berg").xmpp;
            assertEquals(account.user + "@localhost/Smack", driver.service(ChatService.class).xmppConnectionController.getConnection().getUser());
            TextView banner = driver.view(R.id.conversation_no_internet_connection_message);
            assertEquals(View.GONE, banner.getVisibility());
            // While connected, the banner is hidden and the message field accepts input.
            assertTrue(driver.view(R.id.conversation_edit_text).isEnabled());

            // the same account signs in elsewhere: the server ends the app's session
            XMPPTCPConnection elsewhere = ServerRegistrationTest.logIn(account);
            driver.await("the lost connection shown", 10000, () -> banner.getVisibility() == View.VISIBLE);

            assertEquals(driver.app.getString(R.string.no_internet_connecting), banner.getText().toString());
            // After the loss, the message field is disabled and a toast reports the lost
            // connection.
            assertFalse(driver.view(R.id.conversation_edit_text).isEnabled());
            assertEquals("Connection lost", ShadowToast.getTextOfLatestToast());
            elsewhere.disconnect();
        }
    }

    /**
     * Otto calls this only after bus.register(this), which happens in the refused-login test
     * alone.
     */
    @Subscribe
    public void on(XMPPConnectedEvent event) {
        connected = event;
    }

    @Test
    public void aLoginTheServerRefusesEndsWithoutAConnection() throws Exception {
        RegistrationResponseData.Xmpp account = ServerRegistrationTest.register("100003", "Chloe", "Dubois").xmpp;
        XmppPreferenceStorage stored = new XmppPreferenceStorage(driver.app);
        stored.setXmppServer(account.server);
        stored.setXmppPortNumber(account.port);
        stored.setXmppDomain(account.domain);
        stored.setXmppUsername(account.user);
        // Every stored field is valid except the password, which has "not-" prepended, so the
        // server refuses only the login.
        stored.setXmppPassword("not-" + account.password);
        EventBus bus = new EventBusImpl();
        bus.register(this);
        XMPPConnectionController controller = new XMPPConnectionController(stored, bus);

        controller.connect();

        // The event arrives but reports failure.
        assertFalse(driver.await("the connection's end", 10000, () -> connected).success);
        assertFalse(controller.isConnected());
        // After the refused login, the controller is not connected and allows a new attempt to
        // start.
        assertTrue(controller.canStartConnecting());
    }
}
