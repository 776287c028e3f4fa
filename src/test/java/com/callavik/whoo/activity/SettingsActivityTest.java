/*
 * Each test signs up a fresh user through the app against the running server, opens settings from
 * the main menu and drives one of its pages. It then checks both the screen and the state the app
 * keeps afterwards. Small helpers wrap the repeated steps: openSettings signs up and navigates
 * there, while dialogTitled and width turn dialog and image state into conditions for the driver's
 * waits. Chat tests also sign up a ChatPeer, which receives the app's chat messages so the test
 * can check what the other side is told.
 */
package com.callavik.whoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.callavik.whoo.AppDriver;
import com.callavik.whoo.R;
import com.callavik.whoo.chat.ChatPeer;
import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.utils.GcmUtils;
import com.facebook.AccessToken;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import whooapi.WhooApiServer;

/**
 * J19–J24: the settings screen of a user signed up through the app, against the backend stand-in
 * and Prosody: blocked users, report, profile and guesses, terms, sharing and log-out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final AppDriver driver = new AppDriver();

    private void openSettings(String facebookAccount) {
        driver.signUp(facebookAccount).menu(R.id.settings);
        assertTrue(driver.current() instanceof SettingsActivity);
    }

    /**
     * Returns the latest alert dialog only while it is showing and its title equals the given
     * string resource, and null otherwise, so it can serve directly as a wait condition.
     */
    private AlertDialog dialogTitled(int title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() && driver.app.getString(title).equals(shadowOf(dialog).getTitle().toString()) ? dialog : null;
    }

    private String text(int id) {
        return driver.<TextView>view(id).getText().toString();
    }

    @Test
    public void blockedPageUnblocksAChatAndTellsThePeer() throws Exception {
        try (ChatPeer peer = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            driver.signUp("100001");
            // nanoTime makes the discussion id unique on each run.
            ConversationEntry blocked = new ConversationEntry("d19" + System.nanoTime(), peer.registration.uid, "100002", "Bruno Costa",
                    "Blue Fox", "avatar_fox", peer.jid(), true, false, true);
            blocked.setBlocked(true);
            // The blocked chat is saved through the controller the current activity holds, so the
            // settings page finds it among the app's conversations.
            ConversationsController conversations = AppDriver.field(driver.current(), ConversationsController.class);
            conversations.saveDiscussion(blocked);

            driver.menu(R.id.settings);
            // Swiping the pager by -2 reaches the blocked-users page; the terms page is reached by
            // +1.
            driver.swipe(R.id.settings_view_pager, -2);
            driver.await("the blocked chat", 5000, () -> "Blue Fox".equals(text(R.id.adapter_blocked_user_nickname)));
            driver.tap(R.id.adapter_blocked_user_unblock_button);

            // The peer receives the unblock notice tagged with this discussion id.
            assertEquals("Anna Berg has unblocked you.", peer.next("discussionId", blocked.getDiscussionID()).getBody());
            driver.await("the empty list message", 5000, () -> driver.view(R.id.settings_blocked_users_empty_list_message).getVisibility() == View.VISIBLE);
            assertFalse(conversations.getConversation(blocked.getDiscussionID()).isBlocked());
        }
    }

    @Test
    public void reportPageSendsTheTextAndShowsTheAnswer() throws Exception {
        openSettings("100001");
        // Counts the dialogs already shown, so a new one can be told apart from them.
        int shown = ShadowDialog.getShownDialogs().size();
        // With the text field empty, tapping send must open no dialog; the real-time sleep lets
        // any background work finish before the count is compared.
        driver.tap(R.id.send_report_issue_button);
        Thread.sleep(500);
        driver.settle(100);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        driver.type(R.id.settings_send_report_edit_text, "The chat list is empty").tap(R.id.send_report_issue_button);
        // Waits until one more dialog than counted earlier has been shown, then takes the latest
        // alert.
        AlertDialog answer = driver.await("the answer", 10000,
                () -> ShadowDialog.getShownDialogs().size() > shown ? ShadowAlertDialog.getLatestAlertDialog() : null);
        assertEquals("Report received", shadowOf(answer).getTitle().toString());
        assertEquals("Thank you, we will look into it.", shadowOf(answer).getMessage().toString());
        // A received report clears the field, whereas a report the server refuses keeps its text.
        assertEquals("", text(R.id.settings_send_report_edit_text));
    }

    @Test
    public void guessesPageShowsTheProfileAndUploadsThePickedAndTheTakenAvatar() throws Exception {
        openSettings("100003");
        assertEquals("Chloe Dubois", text(R.id.fragment_manage_profile_user_full_name));
        assertEquals("3 guesses left", text(R.id.fragment_manage_profile_remaining_guesses));
        driver.await("the server status", 10000, () -> "Connected".equals(text(R.id.fragment_manage_profile_status_text)));
        ImageView avatar = driver.view(R.id.fragment_manage_profile_avatar_image);
        // The profile first shows the placeholder avatar, which is 96 pixels wide.
        driver.awaitCollecting("the backend's placeholder avatar", 10000, () -> width(avatar.getDrawable()) == 96);

        // The picked image is copied from the app's assets into a real cache file, because the
        // pick result passes a file URI.
        File picture = new File(driver.app.getCacheDir(), "picked.jpg");
        try (InputStream fox = driver.app.getAssets().open("avatars/avatar_fox.jpg")) {
            Files.copy(fox, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Tapping the avatar opens the take-picture dialog, where button1 leads to the gallery
        // pick and button2 to the camera.
        driver.tap(R.id.fragment_manage_profile_avatar_image);
        assertNotNull(dialogTitled(R.string.settings_manage_profile_take_picture));
        driver.tap(android.R.id.button1);
        // driver.external holds the intents sent outside the app, and the last one must be the
        // gallery pick.
        assertEquals(Intent.ACTION_PICK, driver.external.get(driver.external.size() - 1).getAction());
        driver.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Keeps the bitmap shown right after the pick, so the wait below can tell when a different
        // one replaces it.
        Bitmap picked = ((BitmapDrawable) avatar.getDrawable()).getBitmap();

        // The wait ends when a different bitmap, 128 pixels wide, is shown.
        driver.await("the uploaded avatar from the backend", 20000,
                () -> ((BitmapDrawable) avatar.getDrawable()).getBitmap() != picked && width(avatar.getDrawable()) == 128);

        // the camera's photo, with the settings recreated (a rotation) while the camera is in front
        File photo = new File(driver.app.getCacheDir(), "taken.jpg");
        try (InputStream owl = driver.app.getAssets().open("avatars/avatar_owl.jpg")) {
            Files.copy(owl, photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        driver.tap(R.id.fragment_manage_profile_avatar_image).tap(android.R.id.button2);
        // The capture intent carries the output file the camera writes to, and that file is read
        // back below.
        Intent camera = driver.external.get(driver.external.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        driver.recreate().answerCamera(photo);
        // the app uploads the camera's file as it has scaled it
        File taken = new File(camera.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath());
        String stored = System.getProperty(WhooApiServer.UNSECURE_PROPERTY) + "api/avatar/?id=100003";
        // Passes when the file the app uploaded matches, byte for byte, what the server returns
        // for id 100003.
        driver.await("the taken avatar on the backend", 20000, () -> Arrays.equals(Files.readAllBytes(taken.toPath()),
                ConversationMediaTest.download(stored)));
    }

    private static int width(Drawable drawable) {
        // Returns -1 for anything that is not a bitmap drawable, including null, so a wait on a
        // width keeps going until an image is set.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1;
    }

    @Test
    public void termsPageLoadsTheBackendTerms() {
        openSettings("100001");
        driver.swipe(R.id.settings_view_pager, 1);
        WebView terms = driver.view(R.id.terms_conditions_web_view);
        // Only the URL last loaded into the web view is checked, and it is built from the secure
        // server address.
        assertEquals(System.getProperty(WhooApiServer.SECURE_PROPERTY) + "api/terms/", shadowOf(terms).getLastLoadedUrl());
    }

    @Test
    public void shareFromFriendsTabAndGuessesPageOpensFacebookShare() {
        // The same share link must come both from the friends tab button and from the profile page
        // button.
        driver.signUp("100001").tap(R.id.friends_fragment_share_button);
        assertSharedLink();
        driver.menu(R.id.settings).tap(R.id.fragment_manage_profile_facebook_share);
        assertSharedLink();
    }

    private void assertSharedLink() {
        // Reads the content last shown in the share dialog for the current activity and compares
        // its link with the app's string resource.
        ShareLinkContent shared = (ShareLinkContent) ShareDialog.getLastShown(driver.current());
        assertEquals(driver.app.getString(R.string.settings_share_to_facebook_link), shared.getContentUrl().toString());
    }

    @Test
    public void logOutClearsTheSessionAndReturnsToIntro() {
        openSettings("100001");
        driver.menu(R.id.settings_log_out);
        assertNotNull(dialogTitled(R.string.settings_dialog_log_out));
        // button1 confirms the log-out.
        driver.tap(android.R.id.button1);

        driver.await("the intro", 10000, () -> driver.current() instanceof IntroActivity);
        // Log-out clears the stored login, the GCM registration id and the Facebook token.
        assertFalse(new WhooPreferenceStorage(driver.app).isUserLogged());
        assertNull(new GcmUtils.GCMPreferenceStorage(driver.app).getGcmRegistrationID());
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void backendRefusingTheTokenLeavesReportUnsentAndUserSignedIn() {
        openSettings("100001");
        // Replacing the stored token with one the server does not know makes the following
        // requests fail.
        new WhooPreferenceStorage(driver.app).setWhooAuthToken("forgotten-by-the-backend");

        driver.type(R.id.settings_send_report_edit_text, "The chat list is empty").tap(R.id.send_report_issue_button);
        driver.await("the not-sent message", 10000, () -> dialogTitled(R.string.settings_report_bugs_report_not_send_title));
        assertEquals("The chat list is empty", text(R.id.settings_send_report_edit_text));

        driver.menu(R.id.settings_log_out);
        assertNotNull(dialogTitled(R.string.settings_dialog_log_out));
        driver.tap(android.R.id.button1);
        // The log-out shows a progress dialog, and the wait ends once that dialog has closed.
        driver.await("the end of the log-out", 10000,
                () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        // A refused log-out leaves the app on settings, with the login, the GCM id and the
        // Facebook token all kept.
        assertTrue(driver.current() instanceof SettingsActivity);
        assertTrue(new WhooPreferenceStorage(driver.app).isUserLogged());
        assertNotNull(new GcmUtils.GCMPreferenceStorage(driver.app).getGcmRegistrationID());
        assertNotNull(AccessToken.getCurrentAccessToken());
    }
}
