/*
 * Drives the conversation screen through AppDriver to check photo and voice messages from end to
 * end. Each test signs up a ChatPeer as the other party and opens an anonymous chat. It then acts
 * on views by id and waits on one of three things: the app's stored entries, the message the peer
 * receives, or bus events the test hears itself. Once the test instance registers on the
 * fragment's EventBus, its @Subscribe methods append events to heard in posting order, and later
 * checks read them by index. Private app objects are reached by type through AppDriver.field, and
 * the player field by name through reflection.
 */
package com.callavik.whoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.callavik.whoo.AppDriver;
import com.callavik.whoo.DeviceShadows;
import com.callavik.whoo.R;
import com.callavik.whoo.chat.ChatPeer;
import com.callavik.whoo.chat.IncomingMessagesProcessor;
import com.callavik.whoo.chat.IncomingMessagesProcessorTest;
import com.callavik.whoo.controllers.ChatEntryController;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.conversation.AudioUploadedEvent;
import com.callavik.whoo.event.conversation.ConversationItemPlayMediaEvent;
import com.callavik.whoo.event.conversation.PictureUploadedEvent;
import com.callavik.whoo.event.conversation.SendTakenPictureEvent;
import com.callavik.whoo.external.gpuimage.GPUImageFilterTools;
import com.callavik.whoo.fragment.ConversationMessagesFragment;
import com.callavik.whoo.fragment.ImageTransformationFragment;
import com.callavik.whoo.model.ChatMessageType;
import com.callavik.whoo.model.conversation.ChatEntry;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.service.ChatService;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.utils.AudioUtils;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.smp.soundtouchandroid.SoundStreamAudioPlayer;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * J12–J14: disguised photos and voice messages between two users (the app and a {@link ChatPeer}),
 * through the backend stand-in and Prosody; the camera, the microphone and the GL ES 2.0
 * configuration are the device's (Robolectric's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceShadows.Microphone.class, DeviceShadows.MediaFiles.class, DeviceShadows.Renderer.class})
public class ConversationMediaTest {

    // The microphone shadow feeds this file into the recording, and the uploaded voice is compared
    // byte for byte with it.
    private static final File VOICE = new File("src/test/media/voice.m4a");
    // How long the record button is held; the tests also expect it as the duration of both sent
    // and received voice entries, so it has to stay in step with the recording in VOICE.
    private static final int VOICE_MILLIS = 1500;

    private final AppDriver driver = new AppDriver();
    // Built from System.nanoTime in hex, so each test instance uses its own discussion and never
    // meets messages left under an earlier id.
    private final String discussionId = "d" + Long.toHexString(System.nanoTime());
    // A thread-safe list, because the await lambdas read it while the subscriber methods add to
    // it.
    private final List<Object> heard = new CopyOnWriteArrayList<>();

    // Frees the microphone before the services stop, so the next test never starts with a busy
    // device.
    @After
    public void stopApp() {
        DeviceShadows.busy(false);
        driver.stopServices();
    }

    /** Hears the app's voice events on its bus. */
    @Subscribe
    public void on(AudioUploadedEvent event) {
        heard.add(event);
    }

    // Events land in posting order; the failure test reads index 0 as the voice upload and index 1
    // as the picture upload.
    @Subscribe
    public void on(PictureUploadedEvent event) {
        heard.add(event);
    }

    // Each tap on a row's play button adds one event here, so the second tap's event is at index
    // 1.
    @Subscribe
    public void on(ConversationItemPlayMediaEvent event) {
        heard.add(event);
    }

    private ConversationMessagesFragment conversationFragment() {
        // Looks the fragment up by tag in the current activity, so it only works while a
        // ConversationActivity is on top; otherwise the cast fails.
        return (ConversationMessagesFragment) ((ConversationActivity) driver.current()).getSupportFragmentManager()
                .findFragmentByTag(ConversationMessagesFragment.FRAGMENT_TAG);
    }

    private ListView list() {
        return driver.view(R.id.conversation_fragment_list_view);
    }

    private ChatEntry shown(int position) {
        // Positions are adapter positions, which count every entry and not just the rows on
        // screen.
        return (ChatEntry) list().getAdapter().getItem(position);
    }

    /** The last shown entry when it has the given type, else null. */
    private ChatEntry last(ChatMessageType type) {
        // Returns null when the last row has another type, which keeps driver.await polling until
        // a matching entry becomes last.
        ChatEntry entry = shown(list().getAdapter().getCount() - 1);
        return entry.getType() == type ? entry : null;
    }

    /** The position of the shown entry of the given type, the nth of them (0 first). */
    private int position(ChatMessageType type, int nth) {
        for (int position = 0; position < list().getAdapter().getCount(); position++) {
            // The post-decrement only runs after a type match: with nth 1, the first SOUND row
            // compares 1 and leaves nth at 0, then the second compares 0 and is returned.
            if (shown(position).getType() == type && nth-- == 0) {
                return position;
            }
        }
        // Returned when there are fewer than nth plus one entries of that type.
        return -1;
    }

    private static long stored(ChatEntryController entries, ChatMessageType type) {
        // Counts entries in the controller's storage rather than list rows, so a pending list
        // reload never hides a stored entry.
        return entries.getAllChatEntries().stream().filter((ChatEntry entry) -> entry.getType() == type).count();
    }

    private void tapInRow(int position, int viewId) {
        // ListView children are only the rows on screen, so the adapter position is shifted by the
        // first visible position to get the child index.
        list().getChildAt(position - list().getFirstVisiblePosition()).findViewById(viewId).performClick();
        // Runs the work the click queued before the caller checks its effects.
        driver.settle(0);
    }

    /**
     * Holds the record button while the microphone hears the voice, then lets it go. The frames
     * follow the device's clock (Robolectric would otherwise run the 10.5 s recording limit's
     * animation to its end at once).
     */
    private void record() {
        ShadowChoreographer.setPaused(true);
        DeviceShadows.hear(VOICE);
        // The hold lasts VOICE_MILLIS of device time so that the recording's length matches VOICE.
        driver.touch(R.id.conversation_start_recording, MotionEvent.ACTION_DOWN, 0.5f, 0.5f).settle(VOICE_MILLIS);
        assertEquals(View.VISIBLE, driver.view(R.id.conversation_record_progress_bar).getVisibility());
        assertEquals(View.GONE, driver.view(R.id.conversation_playback_container).getVisibility());
        // After the release, 600 ms leaves time for the playback controls to replace the recorder.
        driver.touch(R.id.conversation_start_recording, MotionEvent.ACTION_UP, 0.5f, 0.5f).settle(600);
        assertEquals(View.VISIBLE, driver.view(R.id.conversation_playback_container).getVisibility());
    }

    private File asset(String name) throws Exception {
        // Copies the asset into the cache directory under its base name so that it can be handed
        // over as a file; REPLACE_EXISTING lets tests copy the same asset again.
        File file = new File(driver.app.getCacheDir(), new File(name).getName());
        try (InputStream in = driver.app.getAssets().open(name)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    static byte[] download(String url) throws Exception {
        // A blocking GET with a new client that reads the whole body, so tests can compare
        // uploaded bytes with local files.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    @Test
    public void aPhotoFromTheCameraIsDisguisedAndSentAsAPictureMessage() throws Exception {
        // try-with-resources closes the peer's connection whatever the outcome.
        try (ChatPeer guest = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            ConversationEntry conversation = ChooseDisguiseActivityTest.startAnonymousChat(driver.signUp("100001"), "Blue Fox");

            driver.tap(R.id.conversation_start_camera);
            // The camera tap must launch an external image capture intent; the newest one recorded
            // by the driver is checked.
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, driver.external.get(driver.external.size() - 1).getAction());
            driver.answerCamera(asset("avatars/avatar_fox.jpg"));
            driver.recreate(); // a rotation while editing

            // Fetched after the recreate, so this is the editor instance that lives on after the
            // rotation.
            ImageTransformationFragment editor = (ImageTransformationFragment) ((ConversationActivity) driver.current())
                    .getSupportFragmentManager().findFragmentByTag(ImageTransformationFragment.FRAGMENT_TAG);
            SeekBar seekBar = driver.view(R.id.seek_bar_gpu_image_transformation);
            // The pixellate preset sets the bar to 30, and a press and release at 80% of the bar's
            // width moves it above 70.
            driver.tap(R.id.button_pixellate).settle(400);
            assertEquals(30, seekBar.getProgress());
            driver.touch(R.id.seek_bar_gpu_image_transformation, MotionEvent.ACTION_DOWN, 0.8f, 0.5f);
            driver.touch(R.id.seek_bar_gpu_image_transformation, MotionEvent.ACTION_UP, 0.8f, 0.5f);
            assertTrue(String.valueOf(seekBar.getProgress()), seekBar.getProgress() > 70);
            // The pinch preset sets the bar to 64, and a touch at a quarter of the image's width
            // and height moves the distortion centre there.
            driver.tap(R.id.button_pinch).settle(400);
            assertEquals(64, seekBar.getProgress());
            driver.touch(R.id.image_transformation_gpu_image, MotionEvent.ACTION_DOWN, 0.25f, 0.25f);
            PointF centre = AppDriver.field(editor, GPUImageFilterTools.FilterAdjuster.class).adjuster.getCoordinates();
            // The adjuster's y runs the other way from the touch, so a touch 0.25 down gives a
            // centre y of 0.75.
            assertEquals(0.25f, centre.x, 0.02f);
            assertEquals(0.75f, centre.y, 0.02f);
            // Saturation followed by blur leaves the bar at blur's 30, and reset brings it back to
            // 0.
            driver.tap(R.id.button_saturation).settle(400).tap(R.id.button_blur).settle(400);
            assertEquals(30, seekBar.getProgress());
            driver.tap(R.id.button_reset).settle(400);
            assertEquals(0, seekBar.getProgress());

            // Taken before sending so the edited picture's width can be compared with what was
            // uploaded.
            Uri picture = AppDriver.field(editor, Uri.class);
            driver.menu(R.id.image_transformation_send);

            // Read from the store: the list's reload when the editor is popped may land after the
            // upload and drop the new row from the list (not from the store) until it reloads.
            ChatEntry entry = driver.await("the sent picture", 10000, () -> AppDriver.field(conversationFragment(), ChatEntryController.class)
                    .getAllChatEntries().stream().filter((ChatEntry stored) -> stored.getType() == ChatMessageType.IMAGE).findFirst().orElse(null));
            // The send adds the image but no second system entry.
            assertEquals(1, stored(AppDriver.field(conversationFragment(), ChatEntryController.class), ChatMessageType.SYSTEM));
            // The peer's next message for this discussion carries dataType 1 and the same URL the
            // entry stores.
            Message received = guest.next("discussionId", conversation.getDiscussionID());
            assertEquals("1", ChatPeer.field(received, "dataType"));
            assertEquals(entry.getMediaLocation(), ChatPeer.field(received, "fileURL"));
            byte[] sent = download(entry.getMediaLocation());
            // Only widths are compared, decoded from the local edited file and from the downloaded
            // bytes.
            assertEquals(BitmapFactory.decodeFile(picture.getPath()).getWidth(), BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth());
            // the editor is closed: home leaves the conversation
            driver.menu(android.R.id.home);
            // The screen dump serves as the failure message if home lands anywhere other than the
            // main screen.
            assertTrue(driver.screen(), driver.current() instanceof MainActivity);
        }
    }

    @Test
    public void aCameraAnsweringWithoutAPictureStillOpensThePhotoEditor() throws Exception {
        try (ChatPeer guest = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            ChooseDisguiseActivityTest.startAnonymousChat(driver.signUp("100001"), "Blue Fox");
            driver.tap(R.id.conversation_start_camera);
            // The camera intent names its output file in EXTRA_OUTPUT; the test deletes that file
            // before answering.
            Uri output = driver.external.get(driver.external.size() - 1).getParcelableExtra(MediaStore.EXTRA_OUTPUT);

            // the camera answers OK without a picture (no file: Robolectric would decode the empty
            // one Android made as a blank picture)
            new File(output.getPath()).delete();
            // The result is OK with no data intent, so the app has neither a file nor returned
            // data to read.
            driver.answer(Activity.RESULT_OK, null);

            // The editor must still be attached under its tag after such an answer.
            assertNotNull(((ConversationActivity) driver.current()).getSupportFragmentManager()
                    .findFragmentByTag(ImageTransformationFragment.FRAGMENT_TAG));
        }
    }

    @Test
    public void aHeldRecordPlaysInFourVoicesAndIsSentInTheChosenOneOrDismissed() throws Exception {
        try (ChatPeer guest = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            ConversationEntry conversation = ChooseDisguiseActivityTest.startAnonymousChat(driver.signUp("100001"), "Blue Fox");
            // The recorder and players live in this AudioUtils, which the assertions below read
            // directly.
            AudioUtils audio = AppDriver.field(conversationFragment(), AudioUtils.class);
            record();
            // The path is read before the dismiss so the test can check that the dismiss deleted
            // the file.
            File dismissed = new File(audio.getRecordedFileUri().getPath());
            assertTrue(dismissed.exists());
            driver.tap(R.id.conversation_dismiss_record);
            assertFalse(dismissed.exists());

            record();
            // Paired by index with pitchAndTempo: the low voice, for example, must set pitch -7
            // and tempo 0.7.
            int[] voices = {R.id.conversation_play_recorded, R.id.conversation_play_high, R.id.conversation_play_high_2, R.id.conversation_play_low};
            float[][] pitchAndTempo = {{0, 1f}, {6, 1.3f}, {10, 1f}, {-7, 0.7f}};
            for (int voice = 0; voice < voices.length; voice++) {
                driver.tap(voices[voice]);
                assertEquals(pitchAndTempo[voice][0], audio.getCurrentDiracPitch(), 0f);
                assertEquals(pitchAndTempo[voice][1], audio.getCurrentTempo(), 0f);
                // After each tap the player is still running, so switching voices restarts
                // playback instead of stopping it.
                assertFalse(AppDriver.field(audio, SoundStreamAudioPlayer.class).isFinished());
            }
            // The low voice was chosen last, so its pitch and tempo travel with the message.
            driver.tap(R.id.conversation_confirm_record);

            ChatEntry entry = driver.await("the sent voice", 10000, () -> last(ChatMessageType.SOUND));
            assertEquals(VOICE_MILLIS, entry.getAudioDuration());
            Message received = guest.next("discussionId", conversation.getDiscussionID());
            // dataType 2 marks a voice, and the pitch and tempo arrive as diracPitch and
            // diracDuration.
            assertEquals("2", ChatPeer.field(received, "dataType"));
            assertEquals("-7.0", ChatPeer.field(received, "diracPitch"));
            assertEquals("0.7", ChatPeer.field(received, "diracDuration"));
            // The uploaded file is byte-identical to VOICE: the voice change is only sent as
            // fields, never applied to the file.
            assertTrue(Arrays.equals(Files.readAllBytes(VOICE.toPath()), download(ChatPeer.field(received, "fileURL"))));
        }
    }

    @Test
    public void aRecordHeldAgainRightAfterADismissKeepsRecordingAndTheFirstIsReleased() throws Exception {
        try (ChatPeer guest = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            ChooseDisguiseActivityTest.startAnonymousChat(driver.signUp("100001"), "Blue Fox");
            AudioUtils audio = AppDriver.field(conversationFragment(), AudioUtils.class);
            // The same start as record(), but without the visibility checks, so the release and
            // dismiss can follow with no settle between them.
            ShadowChoreographer.setPaused(true);
            DeviceShadows.hear(VOICE);
            driver.touch(R.id.conversation_start_recording, MotionEvent.ACTION_DOWN, 0.5f, 0.5f).settle(VOICE_MILLIS);
            // The first recorder is kept before the next hold replaces the field.
            MediaRecorder first = AppDriver.field(audio, MediaRecorder.class);
            // The release and dismiss follow each other with no time passing, so the next hold
            // comes straight after.
            driver.touch(R.id.conversation_start_recording, MotionEvent.ACTION_UP, 0.5f, 0.5f).tap(R.id.conversation_dismiss_record);

            // held again within the 500 ms the first recorder runs on after its release
            driver.touch(R.id.conversation_start_recording, MotionEvent.ACTION_DOWN, 0.5f, 0.5f).settle(VOICE_MILLIS);
            // The first recorder ends up released while the field now holds a new recorder that is
            // recording.
            assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(first).getState());
            assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(AppDriver.field(audio, MediaRecorder.class)).getState());
        }
    }

    @Test
    public void aBusyMicrophoneRecordsNothingAndRefusedVoiceAndPictureUploadsAreReportedNeitherStoredNorSent() throws Exception {
        try (ChatPeer guest = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            ChooseDisguiseActivityTest.startAnonymousChat(driver.signUp("100001"), "Blue Fox");
            // The test hears this fragment's bus from here on, so heard starts empty.
            AppDriver.field(conversationFragment(), EventBus.class).register(this);
            // The row count before any attempt; the failed uploads must leave it unchanged.
            int shown = list().getAdapter().getCount();
            DeviceShadows.busy(true);
            // With the microphone busy, a 500 ms hold records nothing: the playback controls stay
            // hidden and the text field is shown again.
            driver.touch(R.id.conversation_start_recording, MotionEvent.ACTION_DOWN, 0.5f, 0.5f).settle(500);
            driver.touch(R.id.conversation_start_recording, MotionEvent.ACTION_UP, 0.5f, 0.5f).settle(600);
            assertEquals(View.GONE, driver.view(R.id.conversation_playback_container).getVisibility());
            assertEquals(View.VISIBLE, driver.view(R.id.conversation_edit_text).getVisibility());
            DeviceShadows.busy(false);
            // With the microphone free, recording works, so the following failure comes from the
            // upload alone.
            record();
            // Replacing the stored auth token makes both uploads below report success false.
            new WhooPreferenceStorage(driver.app).setWhooAuthToken("forgotten-by-the-backend");

            driver.tap(R.id.conversation_play_low).tap(R.id.conversation_confirm_record);

            // The first event heard must be the voice upload's end; any other type fails the cast.
            AudioUploadedEvent uploaded = driver.await("the upload's end", 10000, () -> heard.isEmpty() ? null : (AudioUploadedEvent) heard.get(0));
            assertFalse(uploaded.success);

            // the picture editor's send
            AppDriver.field(conversationFragment(), EventBus.class).post(new SendTakenPictureEvent(Uri.fromFile(asset("avatars/avatar_fox.jpg"))));
            PictureUploadedEvent pictureUploaded = driver.await("the picture upload's end", 10000, () -> heard.size() < 2 ? null : (PictureUploadedEvent) heard.get(1));
            assertFalse(pictureUploaded.success);
            // The extra settle gives any late row time to appear before the count is compared.
            driver.settle(500);
            assertEquals(shown, list().getAdapter().getCount());
        }
    }

    @Test
    public void aReceivedVoicePlaysInTheSendersVoiceOnceAndAReceivedPictureOpensAndShares() throws Exception {
        // Here the peer hosts the chat and the app's user is the guest.
        try (ChatPeer host = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            String guest = IncomingMessagesProcessorTest.signUpGuest(driver);
            // One uploaded file serves both voice messages.
            String voiceUrl = host.upload(VOICE);
            // The controller is the one the service's incoming message processor stores into, not
            // the fragment's.
            ChatEntryController entries = AppDriver.field(AppDriver.field(driver.service(ChatService.class),
                    IncomingMessagesProcessor.class), ChatEntryController.class);
            // The messages get ids 301 and 302, and each is stored before the next is sent; the
            // test then checks that each got its own local file.
            for (int voices = 1; voices <= 2; voices++) {
                IncomingMessagesProcessorTest.sendAsAnonymousHost(host, guest, discussionId, "Voice message", "30" + voices,
                        "dataType", "2", "fileURL", voiceUrl, "diracPitch", "-7.0", "diracDuration", "0.7");
                // An effectively final copy of the loop count for the lambda.
                long stored = voices;
                driver.await("the downloaded voice", 10000, () -> stored(entries, ChatMessageType.SOUND) == stored);
            }
            File fox = asset("avatars/avatar_fox.jpg");
            IncomingMessagesProcessorTest.sendAsAnonymousHost(host, guest, discussionId, "Photo", "303",
                    "dataType", "1", "fileURL", host.upload(fox), "aspectRatio", "1");
            driver.await("the picture", 10000, () -> stored(entries, ChatMessageType.IMAGE) == 1);
            // The conversation opens only after all three entries are stored, so the list shows
            // them all at once.
            driver.start(ConversationActivity.createIntent(driver.app, discussionId));
            ChatEntry voice = shown(position(ChatMessageType.SOUND, 1));
            assertEquals(VOICE_MILLIS, voice.getAudioDuration());
            // A received voice's media location is a local file path that exists after the
            // download.
            assertTrue(new File(voice.getMediaLocation()).exists());
            assertNotEquals(shown(position(ChatMessageType.SOUND, 0)).getMediaLocation(), voice.getMediaLocation());

            AudioUtils audio = AppDriver.field(conversationFragment(), AudioUtils.class);
            // Registered after the conversation opens, so only the taps below are heard.
            AppDriver.field(conversationFragment(), EventBus.class).register(this);
            tapInRow(position(ChatMessageType.SOUND, 0), R.id.adapter_message_play_button);
            tapInRow(position(ChatMessageType.SOUND, 1), R.id.adapter_message_play_button);
            // Index 1 is the event from the second row's tap; it carries that entry's file and the
            // sender's pitch and tempo.
            ConversationItemPlayMediaEvent played = (ConversationItemPlayMediaEvent) heard.get(1);
            assertEquals(voice.getMediaLocation(), played.fileUrl);
            assertEquals(-7f, played.diracPitch, 0f);
            assertEquals(0.7f, played.diracDuration, 0f);
            // The player is read through its field name because the class also holds the
            // recorder's player type.
            SoundStreamAudioPlayer playing = oneShotPlayer(audio);
            tapInRow(position(ChatMessageType.SOUND, 1), R.id.adapter_message_play_button);
            // Tapping a playing row again keeps the same player and leaves it running.
            assertSame(playing, oneShotPlayer(audio));
            assertFalse(playing.isFinished());

            // the row's picture no longer in memory, as after memory pressure: it is downloaded again
            AppDriver.field(driver.current(), Picasso.class).invalidate(shown(position(ChatMessageType.IMAGE, 0)).getMediaLocation());
            // With the picture dropped from memory, the tap opens the viewer, which has to
            // download it again.
            tapInRow(position(ChatMessageType.IMAGE, 0), R.id.adapter_message_image);
            assertTrue(driver.current() instanceof ViewPictureActivity);
            int width = BitmapFactory.decodeFile(fox.getPath()).getWidth();
            ImageView zoomable = driver.view(R.id.view_picture_image_view);
            // Waits until the shown drawable is as wide as the source file, which means the full
            // picture arrived.
            driver.awaitCollecting("the picture", 10000, () -> zoomable.getDrawable().getIntrinsicWidth() == width);
            // A long tap on the picture opens the share dialog with photo content.
            driver.longTap(R.id.view_picture_image_view);
            assertTrue(ShareDialog.getLastShown(driver.current()) instanceof SharePhotoContent);
        }
    }

    @Test
    public void aReceivedVoiceWhoseFileCannotBeFetchedIsNeitherStoredNorAwaited() throws Exception {
        try (ChatPeer host = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            String guest = IncomingMessagesProcessorTest.signUpGuest(driver);
            // The processor is taken from the running service so that its in-flight download set
            // can be watched.
            IncomingMessagesProcessor processor = AppDriver.field(driver.service(ChatService.class), IncomingMessagesProcessor.class);
            ChatEntryController entries = AppDriver.field(processor, ChatEntryController.class);
            // a file the backend does not have (404), then a server that does not answer
            String[] voiceUrls = {host.upload(VOICE) + "-gone", "http://localhost:1/voice.m4a"};
            for (int voice = 0; voice < voiceUrls.length; voice++) {
                // The two voices get ids 400 and 401, with the same pitch and tempo as a valid
                // voice.
                IncomingMessagesProcessorTest.sendAsAnonymousHost(host, guest, discussionId, "Voice message", "40" + voice,
                        "dataType", "2", "fileURL", voiceUrls[voice], "diracPitch", "-7.0", "diracDuration", "0.7");
            }
            // A text message sent after the voices, id 402, shows that processing went on past
            // them.
            IncomingMessagesProcessorTest.sendAsAnonymousHost(host, guest, discussionId, "After the voices", "402");

            // Found by type: the processor's set of downloads still in progress.
            Set<?> downloading = AppDriver.field(processor, Set.class);
            // Done once the text is stored and no download is pending, so both voice downloads
            // have ended.
            driver.await("the failed downloads given up", 10000,
                    () -> stored(entries, ChatMessageType.TEXT) == 1 && downloading.isEmpty());
            // Neither failed voice left an entry.
            assertEquals(0, stored(entries, ChatMessageType.SOUND));
        }
    }

    // Reads the private oneShotPlayer field by name, so renaming that field breaks the tests that
    // use this.
    private static SoundStreamAudioPlayer oneShotPlayer(AudioUtils audio) throws Exception {
        Field field = AudioUtils.class.getDeclaredField("oneShotPlayer");
        field.setAccessible(true);
        return (SoundStreamAudioPlayer) field.get(audio);
    }
}
