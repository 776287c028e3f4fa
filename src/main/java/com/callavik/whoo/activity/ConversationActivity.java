/*
 * Runs the chat screen for one conversation and lays temporary screens over it in the same
 * container: reveal confirmation, image editing, the guess countdown and the friend picker. Each
 * overlay replaces the conversation fragment, and detachFragments or revertFragments pops it to
 * bring the conversation back. Bus events received through the @Subscribe methods drive most
 * actions, such as sending media, opening other activities and showing connection toasts. The
 * camera flow spans several callbacks: a start event picks an output file and launches the camera,
 * onActivityResult raises a flag, and onResume opens the image editor on that file. The saved
 * instance state carries the flags and the photo Uri across recreation.
 */
package com.callavik.whoo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.callavik.whoo.R;
import com.callavik.whoo.activity.base.BusActivity;
import com.callavik.whoo.chat.AvatarDisguiseHelper;
import com.callavik.whoo.controllers.FileSenderController;
import com.callavik.whoo.event.chat.XMPPConnectedEvent;
import com.callavik.whoo.event.conversation.InvalidateConversationMenuEvent;
import com.callavik.whoo.event.conversation.RevealConfirmationEvent;
import com.callavik.whoo.event.conversation.SendRecordedAudioEvent;
import com.callavik.whoo.event.conversation.SendTakenPictureEvent;
import com.callavik.whoo.event.conversation.StartCameraFromConversationEvent;
import com.callavik.whoo.event.conversation.UpdateActionBarEvent;
import com.callavik.whoo.event.conversation.ViewPictureDetailsEvent;
import com.callavik.whoo.event.main.FacebookFriendSelectedEvent;
import com.callavik.whoo.event.revealedidentity.StartViewRevealedIdentityEvent;
import com.callavik.whoo.fragment.ConversationMessagesFragment;
import com.callavik.whoo.fragment.FriendsFragment;
import com.callavik.whoo.fragment.GuessesCountdownFragment;
import com.callavik.whoo.fragment.ImageTransformationFragment;
import com.callavik.whoo.fragment.RevealConfirmationFragment;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.model.facebook.FriendData;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.utils.CameraUtils;
import com.callavik.whoo.utils.IntentUtils;
import com.callavik.whoo.utils.MessageTextCreator;
import com.callavik.whoo.utils.ResourceUtils;
import com.callavik.whoo.utils.Urls;

import javax.inject.Inject;

public class ConversationActivity extends BusActivity {
    private static final String TAG = "whoo_" + ConversationActivity.class.getName();

    /**
     * Both keys are written by createIntent, and the whole extras bundle is passed unchanged to
     * ConversationMessagesFragment.newInstance in onCreate.
     */
    public static final String KEY_DISCUSSION_ID = "conversation_discussion_id_extra";
    public static final String KEY_FIRST_START = "conversation_first_start";
    /**
     * These three keys are used only in the saved instance state, not in launch intents.
     */
    private static final String KEY_IMAGE_TRANSFORMATION_ATTACHED = "image_transformation_attached";
    private static final String KEY_CAMERA_PHOTO_URI = "camera_photo_uri";
    private static final String KEY_CONSUME_CAMERA_RESULT = "consume_camera_result";

    /**
     * onActivityResult reacts only to this code combined with RESULT_OK, so any other result is
     * ignored.
     */
    private static final int CAMERA_CAPTURE_REQUEST_CODE = 3000;

    @Inject
    protected Picasso picasso;

    @Inject
    protected Urls urls;

    @Inject
    protected MessageTextCreator messageTextCreator;

    @Inject
    protected AvatarDisguiseHelper avatarDisguiseHelper;

    @Inject
    protected CameraUtils cameraUtils;

    @Inject
    protected ResourceUtils resourceUtils;

    @Inject
    protected IntentUtils intentUtils;

    @Inject
    protected WhooPreferenceStorage whooPreferenceStorage;

    @Inject
    protected FileSenderController fileSenderController;

    protected TextView actionBarTextView;
    protected ImageView actionBarImage;

    private ConversationMessagesFragment conversationMessagesFragment;
    private RevealConfirmationFragment revealConfirmationFragment;
    private ImageTransformationFragment imageTransformationFragment;
    private GuessesCountdownFragment guessesCountdownFragment;
    private FriendsFragment friendsFragment;

    /**
     * This is the file the camera is told to write into. It is chosen before the camera starts and
     * saved with the instance state, so it is still known when the result arrives.
     */
    private Uri cameraPhotoUri;
    /**
     * Set in onActivityResult and cleared in onResume after the image editor is attached.
     */
    private boolean consumeCameraResult;
    private boolean imageFragmentAttached;
    /**
     * Together these gate the connection toasts in the XMPPConnectedEvent handler.
     */
    private boolean wasDisconnected;
    private boolean showingConnectionErrorMessage;

    /**
     * Opens no particular discussion: the id extra is stored as null and firstStart as false.
     */
    public static Intent createIntent(Context context) {
        return createIntent(context, null, false);
    }

    public static Intent createIntent(Context context, String discussionID) {
        return createIntent(context, discussionID, false);
    }

    /**
     * Both values always go into the bundle, so a null discussionID is stored as a null string
     * under KEY_DISCUSSION_ID.
     */
    public static Intent createIntent(Context context, String discussionID, boolean firstStart) {
        Intent intent = new Intent(context, ConversationActivity.class);

        Bundle conversationBundle = new Bundle();
        conversationBundle.putBoolean(KEY_FIRST_START, firstStart);
        conversationBundle.putString(KEY_DISCUSSION_ID, discussionID);
        intent.putExtras(conversationBundle);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the conversation fragment and any open
        // overlay itself, so they are looked up by the same tags instead of being added twice.
        if (savedInstanceState == null) {
            conversationMessagesFragment = ConversationMessagesFragment.newInstance(getIntent().getExtras());
            attachFragment(conversationMessagesFragment, R.id.conversation_fragment_container, ConversationMessagesFragment.FRAGMENT_TAG);
        } else {
            conversationMessagesFragment = (ConversationMessagesFragment) supportFragmentManager.findFragmentByTag(ConversationMessagesFragment.FRAGMENT_TAG);
            imageTransformationFragment = (ImageTransformationFragment) supportFragmentManager.findFragmentByTag(ImageTransformationFragment.FRAGMENT_TAG);
            guessesCountdownFragment = (GuessesCountdownFragment) supportFragmentManager.findFragmentByTag(GuessesCountdownFragment.FRAGMENT_TAG);
            revealConfirmationFragment = (RevealConfirmationFragment) supportFragmentManager.findFragmentByTag(RevealConfirmationFragment.FRAGMENT_TAG);
            friendsFragment = (FriendsFragment) supportFragmentManager.findFragmentByTag(FriendsFragment.FRAGMENT_TAG);
        }
        initActionBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The editor is attached here rather than in onActivityResult, so the fragment transaction
        // runs once the activity has resumed. The flag is cleared at once, so a later resume does
        // not open a second editor.
        if (consumeCameraResult) {
            attachImageTransformationFragment(cameraPhotoUri);
            consumeCameraResult = false;
            imageFragmentAttached = true;
        }

        // getCurrentConversation is null while a recreated activity shows an overlay, since the
        // conversation fragment waits in the back stack; it fills the action bar when it returns.
        ConversationEntry conversation = conversationMessagesFragment.getCurrentConversation();
        if (conversation != null) {
            populateActionBar(conversation);
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this after onStart and before onResume, so the restored camera flag is in
        // place when onResume checks it.
        consumeCameraResult = savedInstanceState.getBoolean(KEY_CONSUME_CAMERA_RESULT);
        imageFragmentAttached = savedInstanceState.getBoolean(KEY_IMAGE_TRANSFORMATION_ATTACHED);
        cameraPhotoUri = savedInstanceState.getParcelable(KEY_CAMERA_PHOTO_URI);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_CONSUME_CAMERA_RESULT, consumeCameraResult);
        outState.putBoolean(KEY_IMAGE_TRANSFORMATION_ATTACHED, imageFragmentAttached);
        outState.putParcelable(KEY_CAMERA_PHOTO_URI, cameraPhotoUri);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Short-circuit evaluation means detachFragments runs only for the home item. If it pops
        // an overlay it returns true, the activity stays open, and control falls through to the
        // checks below. Offline, the no-connection message is shown; online, home reaches the
        // default case and super.
        if (item.getItemId() == android.R.id.home && !detachFragments()) {
            finish();
        } else if (!networkUtils.hasInternetConnection()) {
            showNoInternetConnectionMessage();
            result = super.onOptionsItemSelected(item);
        } else {
            // These actions are reached only while networkUtils reports an internet connection.
            switch (item.getItemId()) {
                case R.id.conversation_menu_guess:
                    startGuessAction();
                    break;
                case R.id.conversation_menu_block:
                    conversationMessagesFragment.blockUser();
                    break;
                case R.id.conversation_menu_reveal:
                    hideKeyboard();
                    // The reveal overlay is built from the conversation as it is at this moment.
                    ConversationEntry conversationEntry = conversationMessagesFragment.getCurrentConversation();
                    revealConfirmationFragment = RevealConfirmationFragment.newInstance(conversationEntry);
                    replaceFragment(revealConfirmationFragment, R.id.conversation_fragment_container, RevealConfirmationFragment.FRAGMENT_TAG);
                    break;
                case R.id.image_transformation_send:
                    imageTransformationFragment.saveModifiedImage();
                    break;
                default:
                    result = super.onOptionsItemSelected(item);
                    break;
            }
        }

        return result;
    }

    @Override
    protected Integer getLayoutResourceID() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture leaves the flag false, so onResume opens no editor and the empty
        // output file is left in place.
        if (requestCode == CAMERA_CAPTURE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            consumeCameraResult = true;
        }
    }

    @Subscribe
    public void on(RevealConfirmationEvent event) {
        // The reveal overlay is popped whatever the outcome. errorOccurred and success are checked
        // separately, so the dialog and the reveal could both happen for one event.
        detachFragments();
        if (event.errorOccurred) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.conversation_reveal_error)
                    .setNeutralButton(R.string.conversation_reveal_error_dismiss, null)
                    .create()
                    .show();
        }
        if (event.success) {
            conversationMessagesFragment.revealToUser();
        }
    }

    @Subscribe
    public void on(InvalidateConversationMenuEvent event) {
        invalidateOptionsMenu();
    }

    @Subscribe
    public void on(UpdateActionBarEvent event) {
        populateActionBar(event.conversationEntry);
    }

    @Subscribe
    public void on(SendRecordedAudioEvent event) {
        Uri audioUri = event.audioUri;
        fileSenderController.sendAudioRecording(audioUri);
    }

    @Subscribe
    public void on(SendTakenPictureEvent event) {
        // The editing screen is popped before the picture is sent, and the attached flag and the
        // editor field are reset.
        supportFragmentManager.popBackStack();
        Uri imageUri = event.imageUri;
        // The picture is sent by its Uri through FileSenderController. The editor field is cleared
        // afterwards, so detachFragments no longer treats it as an open overlay.
        fileSenderController.sendPicture(imageUri);
        imageFragmentAttached = false;
        imageTransformationFragment = null;
    }

    @Subscribe
    public void on(StartCameraFromConversationEvent event) {
        // If no output file can be created, the camera is not started and no message is shown.
        cameraPhotoUri = cameraUtils.getOutputMediaFileForPicture();
        if (cameraPhotoUri != null) {
            Intent cameraIntent = intentUtils.getFrontFacingCameraIntent(cameraPhotoUri);
            startActivityForResult(cameraIntent, CAMERA_CAPTURE_REQUEST_CODE);
        }
    }

    @Subscribe
    public void on(StartViewRevealedIdentityEvent event) {
        ConversationEntry conversationEntry = event.conversationEntry;
        Intent intent = ViewRevealedIdentityActivity.createIntent(this, conversationEntry);
        startActivity(intent);
    }

    @Subscribe
    public void on(FacebookFriendSelectedEvent event) {
        // The conversation fragment is back in place before its conversation is read.
        revertFragments();
        // Cleared so that the next guess builds a fresh picker and detachFragments does not try to
        // pop it again.
        friendsFragment = null;

        ConversationEntry conversationEntry = conversationMessagesFragment.getCurrentConversation();
        FriendData friendData = event.friendData;
        // Puts back the display name in place of the "who is" text that startGuessAction wrote
        // into the title.
        actionBarTextView.setText(conversationEntry.getDisplayName());
        Intent intent = GuessUserActivity.createIntent(this, conversationEntry, friendData);
        startActivity(intent);

        // Called right after GuessUserActivity is started, before the new activity pauses this
        // one.
        conversationMessagesFragment.keepChatWhenPausing();
    }

    @Subscribe
    public void on(ViewPictureDetailsEvent event) {
        // Assumes the conversation fragment currently holds a conversation, because
        // getCurrentConversation is not checked for null here.
        String displayName = conversationMessagesFragment.getCurrentConversation().getDisplayName();
        Intent intent = ViewPictureActivity.createIntent(this, event.pictureUrl, displayName);
        startActivity(intent);
    }

    @Subscribe
    public void on(XMPPConnectedEvent event) {
        // Trace: on the first failure, "Connection lost" is shown and both flags are set. Further
        // failures show nothing. On the next success, "Connected" is shown and wasDisconnected is
        // cleared. showingConnectionErrorMessage stays true, so later failures show no toast
        // either.
        if (event.success && wasDisconnected) {
            wasDisconnected = false;
            Toast.makeText(this, "Connected", Toast.LENGTH_LONG).show();
        } else if (!event.success && !showingConnectionErrorMessage) {
            showingConnectionErrorMessage = true;
            wasDisconnected = true;
            Toast.makeText(this, "Connection lost", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pops at most one overlay per call, checking in a fixed order: image editor, countdown,
     * reveal confirmation, friend picker. Only the field that matched is cleared. It returns false
     * when no overlay field is set, and onOptionsItemSelected then finishes the activity.
     */
    private boolean detachFragments() {
        boolean result = true;
        if (imageTransformationFragment != null) {
            revertFragments();
            imageTransformationFragment = null;
        } else if (guessesCountdownFragment != null) {
            revertFragments();
            guessesCountdownFragment = null;
        } else if (revealConfirmationFragment != null) {
            revertFragments();
            revealConfirmationFragment = null;
        } else if (friendsFragment != null) {
            revertFragments();
            friendsFragment = null;
        } else {
            result = false;
        }
        return result;
    }

    private void revertFragments() {
        // executePendingTransactions makes the pop take effect right away. This way, callers such
        // as the FacebookFriendSelectedEvent handler read the restored conversation fragment in
        // the same call.
        supportFragmentManager.popBackStack();
        supportFragmentManager.executePendingTransactions();
    }

    private void initActionBar() {
        // The title shows an up arrow but no home icon. The title area is replaced by a custom
        // layout holding an image and a text view.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.custom_font_with_picture_actionbar_view);
        // Both views belong to the custom action bar layout and are looked up through the activity
        // only after setCustomView has added it.
        actionBarImage = (ImageView) findViewById(R.id.custom_actionbar_image);
        actionBarTextView = (TextView) findViewById(android.R.id.text1);

    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        // With no focused view there is no window token, and the keyboard is left as it is.
        IBinder viewToken = view != null ? view.getWindowToken() : null;
        if (viewToken != null) {
            imm.hideSoftInputFromWindow(viewToken, 0);
        }
    }

    private void attachImageTransformationFragment(Uri photoUri) {
        imageTransformationFragment = ImageTransformationFragment.newInstance(photoUri);
        replaceFragment(imageTransformationFragment, R.id.conversation_fragment_container, ImageTransformationFragment.FRAGMENT_TAG);
    }

    private void startGuessAction() {
        // If the stored free-guess count is above zero, the friend picker opens (reused if one
        // already exists) with a "who is" title built from the nickname. A count of zero or below
        // opens the countdown screen instead.
        if (whooPreferenceStorage.getFreeGuessesCount() > 0) {
            if (friendsFragment == null) {
                friendsFragment = FriendsFragment.newInstance(true);
            }
            String nickname = conversationMessagesFragment.getCurrentConversation().getNickName();
            actionBarTextView.setText(messageTextCreator.getWhoIsText(nickname));
            replaceFragment(friendsFragment, R.id.conversation_fragment_container, FriendsFragment.FRAGMENT_TAG);
        } else {
            guessesCountdownFragment = GuessesCountdownFragment.newInstance();
            replaceFragment(guessesCountdownFragment, R.id.conversation_fragment_container, GuessesCountdownFragment.FRAGMENT_TAG);
        }
    }

    private void populateActionBar(ConversationEntry conversationEntry) {
        int textColorResourceID;
        // A blocked conversation colors the title with the blocked-status color, and any other
        // conversation uses the base green.
        if (conversationEntry.isBlocked()) {
            textColorResourceID = R.color.blocked_user_status_text_color;
        } else {
            textColorResourceID = R.color.whoo_base_green;
        }
        int textColor = resourceUtils.getColor(textColorResourceID);
        actionBarTextView.setTextColor(textColor);
        String actionBarText;
        // The host, or a guest whose chat is neither anonymous nor marked for viewing a revealed
        // identity, sees the friend's real name and a network avatar loaded through Picasso. In
        // the other case, the nickname and a local disguise avatar are shown. Example: a non-host
        // entry with isChatAnonymous true takes the middle branch.
        if (conversationEntry.isHost()) {
            actionBarText = conversationEntry.getFriendName();
            String imageUrl = urls.getAvatarImageUrl(conversationEntry.getFriendSocialID());
            picasso.load(imageUrl).into(actionBarImage);
        } else if (conversationEntry.showViewRevealedIdentity() || conversationEntry.isChatAnonymous()) {
            actionBarText = conversationEntry.getNickName();
            String avatarResourceName = conversationEntry.getFakePictureName();
            int imageResourceID = avatarDisguiseHelper.getAvatarResourceId(avatarResourceName);
            actionBarImage.setImageResource(imageResourceID);
        } else {
            actionBarText = conversationEntry.getFriendName();
            String imageUrl = urls.getAvatarImageUrl(conversationEntry.getFriendSocialID());
            picasso.load(imageUrl).into(actionBarImage);
        }
        actionBarTextView.setText(actionBarText);
    }
}
