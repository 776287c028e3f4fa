/*
 * Drives the app through AppDriver while no screen of it is in front, with a second user played by
 * a ChatPeer. A push broadcast must start ChatService with the stored credentials. Incoming
 * messages must post notifications whose content intent opens the conversation. signedIn is shared
 * with other test classes. chatReady makes each test send only after the service can receive.
 */
package com.callavik.whoo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.callavik.whoo.AppDriver;
import com.callavik.whoo.R;
import com.callavik.whoo.activity.ChooseDisguiseActivityTest;
import com.callavik.whoo.activity.ConversationActivity;
import com.callavik.whoo.controllers.XMPPConnectionController;
import com.callavik.whoo.chat.ChatPeer;
import com.callavik.whoo.chat.IncomingMessagesProcessorTest;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.network.ServerRegistrationTest;
import com.callavik.whoo.network.responses.RegistrationResponseData;
import com.callavik.whoo.storage.ConfigurationPreferenceStorage;
import com.callavik.whoo.storage.FacebookPreferenceStorage;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.storage.XmppPreferenceStorage;
import com.callavik.whoo.utils.PreferenceHelper;

import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.util.StringUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import whooapi.WhooApiServer;

/**
 * The chat while the app is in the background: a push broadcast restarts ChatService (J26), and a
 * message that arrives then posts the conversation's notification (J5). The other user is a Smack
 * client speaking the app's protocol; both users are registered on the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundChatTest {

    /** Registers the account on the backend and stores the answer, as the app does after sign-up. */
    public static RegistrationResponseData signedIn(Application app, String fbId, String firstName, String lastName) throws Exception {
        // The answer is stored through PreferenceHelper, which is where ChatService later reads
        // its XMPP account from.
        RegistrationResponseData registration = ServerRegistrationTest.register(fbId, firstName, lastName);
        new PreferenceHelper(new FacebookPreferenceStorage(app), new ConfigurationPreferenceStorage(app),
                new WhooPreferenceStorage(app), new XmppPreferenceStorage(app)).storeRegistrationData(registration);
        return registration;
    }

    /** Waits until ChatService is logged in and listens for chats. */
    private static XMPPTCPConnection chatReady(AppDriver driver) {
        // await polls for up to 20000 ms. The lambda returns null while the service is not ready
        // and returns the connection once it is.
        return driver.await("the chat connection", 20000, () -> {
            XMPPTCPConnection connection = driver.service(ChatService.class).xmppConnectionController.getConnection();
            // Being authenticated is not enough; a chat listener must also be registered before
            // incoming chats are handled.
            return connection.isAuthenticated() && !ChatManager.getInstanceFor(connection).getChatListeners().isEmpty() ? connection : null;
        });
    }

    @Test
    public void pushBroadcastStartsTheChatWithTheStoredCredentials() throws Exception {
        AppDriver driver = new AppDriver();
        RegistrationResponseData me = signedIn(driver.app, "100003", "Chloe", "Dubois");

        // The broadcast carries the app's package as its category. settle(0) then runs the pending
        // work without advancing the clock.
        driver.app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(driver.app.getPackageName()));
        // The full address is the registered user, the server host and the resource "Smack".
        assertEquals(me.xmpp.user + "@localhost/Smack", chatReady(driver.settle(0)).getUser());
    }

    @Test
    public void messageInTheBackgroundPostsTheConversationNotification() throws Exception {
        AppDriver driver = new AppDriver();
        RegistrationResponseData me = signedIn(driver.app, "100003", "Chloe", "Dubois");
        // Launching, settling for 1000 ms and waiting for the chat, then pressing back, leaves the
        // service connected with the app in the background.
        chatReady(driver.launch().settle(1000));
        driver.back();

        // an anonymous host writes to Chloe
        try (ChatPeer host = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            // The message goes to the user's bare address, user@server, with a random discussion
            // ID, so every run starts a new discussion.
            IncomingMessagesProcessorTest.sendAsAnonymousHost(host, me.xmpp.user + "@" + me.xmpp.server,
                    UUID.randomUUID().toString(), "Guess who?", "100");

            NotificationManager notifications = (NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = driver.await("the notification", 20000,
                    () -> shadowOf(notifications).getAllNotifications().get(0));
            // The title is the disguise name, not the sender's registered name.
            assertEquals("Blue Fox", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("Guess who?", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(Uri.parse("android.resource://com.callavik.whoo/" + R.raw.notification_sound), notification.sound);
            // Reading one byte proves that the sound URI resolves to a resource that is not empty.
            assertTrue(driver.app.getContentResolver().openInputStream(notification.sound).read() >= 0);

            // Firing the content intent must open ConversationActivity with the message on screen.
            notification.contentIntent.send();
            driver.await("the conversation with the message", 10000,
                    () -> driver.current() instanceof ConversationActivity && driver.screen().contains("Guess who?"));
        }
    }

    /** The notification showing the given text, or null. */
    private static Notification notification(AppDriver driver, String text) {
        NotificationManager notifications = (NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(notifications).getAllNotifications().stream()
                .filter(shown -> text.equals(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)))).findFirst().orElse(null);
    }

    @Test
    public void aGuestsReplyInTheBackgroundPostsTheHostsNotificationWithTheGuestsAvatarOrWithoutIt() throws Exception {
        AppDriver driver = new AppDriver();
        try (ChatPeer guest = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            // The app's own user is the host here. The returned entry supplies the discussion ID
            // and the fake picture name for the guest's reply.
            ConversationEntry conversation = ChooseDisguiseActivityTest.startAnonymousChat(driver.signUp("100001"), "Blue Fox");
            // The host's address is taken from the service's own connection. Parsing the bare
            // address drops the resource, so the guest writes to the account itself.
            String host = StringUtils.parseBareAddress(AppDriver.field(driver.service(ChatService.class),
                    XMPPConnectionController.class).getConnection().getUser());
            // Back is pressed until no activity is current, at most five times, which leaves only
            // the service running.
            for (int back = 0; back < 5 && driver.current() != null; back++) {
                driver.back();
            }
            // The protocol fields are flat key and value pairs. Index 7 holds the value after
            // "msgId", which is changed below so the second reply carries a new message ID.
            String[] reply = {"platform", "1", "dState", "256", "dataType", "0", "msgId", "200",
                    "discussionId", conversation.getDiscussionID(), "fakePhoto", conversation.getFakePictureName(), "nickname", "Bruno Costa"};

            // the garbage collector runs while the avatar loads
            guest.send(host, "Who are you?", reply);
            Notification withAvatar = driver.awaitCollecting("the notification with the avatar", 20000, () -> notification(driver, "Who are you?"));
            assertEquals("Bruno Costa", withAvatar.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            // A large icon shows the guest's avatar was loaded for the notification.
            assertNotNull(withAvatar.getLargeIcon());

            // the backend can't be reached
            String backend = System.setProperty(WhooApiServer.SECURE_PROPERTY, "https://localhost:1/");
            try {
                reply[7] = "201";
                guest.send(host, "Still there?", reply);
                // With the backend down, the notification still appears, only without the avatar.
                assertNull(driver.await("the notification without it", 20000, () -> notification(driver, "Still there?")).getLargeIcon());
            } finally {
                System.setProperty(WhooApiServer.SECURE_PROPERTY, backend);
            }
            // Stopping the services closes the app's chat connection before the guest's connection
            // is closed.
            driver.stopServices();
        }
    }
}
