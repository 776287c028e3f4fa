/*
 * Runs one chat screen. It loads a conversation entry using the discussion id in its arguments,
 * shows that conversation's messages through the injected adapter, and lets the user send text,
 * pictures and recorded voice clips. Outgoing content is saved as a ChatEntry with a fresh
 * confirmation code and SENDING status, appended to the list, and then posted to the event bus as
 * a parameter map. Delivery confirmations, incoming entries, fetch results and connection changes
 * come back through the @Subscribe handlers. The conversationEntry field is shared state that most
 * methods read and several replace, so onCreate must load it before any view or event code runs.
 */
package com.callavik.whoo.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.squareup.otto.Subscribe;
import com.callavik.whoo.R;
import com.callavik.whoo.activity.ConversationActivity;
import com.callavik.whoo.adapters.listview.ConversationMessagesAdapter;
import com.callavik.whoo.chat.AvatarDisguiseHelper;
import com.callavik.whoo.chat.BlockUserHelper;
import com.callavik.whoo.chat.ChatConfirmationCodeGenerator;
import com.callavik.whoo.chat.ChatMessageFactory;
import com.callavik.whoo.chat.MessageConfirmator;
import com.callavik.whoo.chat.MessageDeliveryEngine;
import com.callavik.whoo.controllers.ChatEntryController;
import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.event.chat.ChatEntryListFetchEndEvent;
import com.callavik.whoo.event.chat.ChatEntryReceivedEvent;
import com.callavik.whoo.event.chat.ChatMessageConfirmationEvent;
import com.callavik.whoo.event.chat.MessageNotSentEvent;
import com.callavik.whoo.event.chat.XMPPConnectedEvent;
import com.callavik.whoo.event.chat.XMPPReconnectedEvent;
import com.callavik.whoo.event.conversation.AudioUploadedEvent;
import com.callavik.whoo.event.conversation.ConversationItemPlayMediaEvent;
import com.callavik.whoo.event.conversation.CreateChatForDiscussionEvent;
import com.callavik.whoo.event.conversation.DeleteChatForDiscussionEvent;
import com.callavik.whoo.event.conversation.InvalidateConversationMenuEvent;
import com.callavik.whoo.event.conversation.PictureUploadedEvent;
import com.callavik.whoo.event.conversation.SendMessageParametersEvent;
import com.callavik.whoo.event.conversation.SendRecordedAudioEvent;
import com.callavik.whoo.event.conversation.StartCameraFromConversationEvent;
import com.callavik.whoo.event.conversation.UpdateActionBarEvent;
import com.callavik.whoo.event.conversation.ViewPictureDetailsEvent;
import com.callavik.whoo.event.revealedidentity.StartViewRevealedIdentityEvent;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.model.ChatMessageType;
import com.callavik.whoo.model.conversation.ChatEntry;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.utils.AudioUtils;
import com.callavik.whoo.utils.MessageTextCreator;
import com.callavik.whoo.utils.NetworkUtils;
import com.callavik.whoo.utils.ResourceUtils;
import com.callavik.whoo.utils.XmppConnectionChecker;
import com.callavik.whoo.views.WhooRadioButton;

import javax.inject.Inject;

public class ConversationMessagesFragment extends BusFragment implements TextWatcher {
    public static final String FRAGMENT_TAG = "conversation_fragment_tag";

    private static final String TAG = "whoo_" + ConversationMessagesFragment.class.getName();
    private static final int PROGRESS_BAR_MIN = 0;
    private static final int PROGRESS_BAR_MAX = 100;
    /**
     * Length of the recording progress animation in milliseconds. With a linear interpolator the
     * bar goes from 0 to 100 over 10.5 s, so after 5250 ms it shows 50, and when it reaches the
     * end the recording is stopped.
     */
    private static final int PROGRESS_ANIMATION_DURATION = 10500;
    private static final String EMPTY_TEXT = "";

    /**
     * The extras must hold {@link ConversationActivity#KEY_DISCUSSION_ID}. They may also hold
     * {@link ConversationActivity#KEY_FIRST_START}. onCreate throws if no bundle was set.
     */
    public static ConversationMessagesFragment newInstance(Bundle extras) {
        ConversationMessagesFragment fragment = new ConversationMessagesFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * These fields are filled by the view injector when the layout is bound and set back to null
     * by its reset, so code that touches them must run only between those two points.
     */
    @InjectView(R.id.conversation_no_internet_connection_message) protected TextView noInternetConnectionMessage;
    @InjectView(R.id.conversation_blurred_fake_image) protected ImageView conversationBlurredImage;
    @InjectView(R.id.conversation_fragment_list_view) protected ListView conversationMessagesList;
    @InjectView(R.id.conversation_button_container) protected FrameLayout viewAnonymousIdentityContainer;
    @InjectView(R.id.conversation_view_anonymous_identity_button) protected Button viewAnonymousIdentityButton;
    @InjectView(R.id.conversation_unblock_user_button) protected Button unblockUserButton;
    @InjectView(R.id.conversation_message_controls_container) protected ViewGroup messageControlsContainer;
    @InjectView(R.id.conversation_start_camera) protected ImageButton startCameraButton;
    @InjectView(R.id.conversation_edit_text) protected EditText conversationEditText;
    @InjectView(R.id.conversation_send_message) protected Button sendMessageButton;
    @InjectView(R.id.conversation_start_recording) protected ImageButton recordButton;
    @InjectView(R.id.conversation_record_progress_bar) protected ProgressBar recordingProgressBar;
    @InjectView(R.id.conversation_playback_container) protected ViewGroup playbackControlsContainer;
    @InjectView(R.id.conversation_radio_button_group) protected RadioGroup radioButtonGroup;
    @InjectView(R.id.conversation_play_recorded) protected WhooRadioButton playRecorded;
    @InjectView(R.id.conversation_play_high) protected WhooRadioButton playMid;
    @InjectView(R.id.conversation_play_high_2) protected WhooRadioButton playHigh;
    @InjectView(R.id.conversation_play_low) protected WhooRadioButton playLow;

    /**
     * Filled by the inject adapter. They must be set before onCreate, which already uses the
     * controller, the adapter and the confirmator.
     */
    @Inject protected AudioUtils audioUtils;
    @Inject protected AvatarDisguiseHelper avatarDisguiseHelper;
    @Inject protected BlockUserHelper blockUserHelper;
    @Inject protected ConversationsController conversationsController;
    @Inject protected ChatConfirmationCodeGenerator chatConfirmationCodeGenerator;
    @Inject protected ChatEntryController chatEntryController;
    @Inject protected ChatMessageFactory chatMessageFactory;
    @Inject protected ConversationMessagesAdapter conversationMessagesAdapter;
    @Inject protected MessageConfirmator messageConfirmator;
    @Inject protected MessageDeliveryEngine deliveryEngine;
    @Inject protected NetworkUtils networkUtils;
    @Inject protected ResourceUtils resourceUtils;
    @Inject protected MessageTextCreator messageTextCreator;
    @Inject protected XmppConnectionChecker xmppConnectionChecker;

    /**
     * Non-null only while a recording animation runs; onRecordTouch checks it on release to tell
     * whether a recording is in progress.
     */
    private ObjectAnimator progressbarAnimator;
    /**
     * The conversation on screen. It is loaded in onCreate and replaced after DAO refreshes and
     * after block or unblock, and every other method assumes it is non-null.
     */
    private ConversationEntry conversationEntry;
    /**
     * When set, the next pause keeps the chat and the following resume does not recreate it;
     * onResume clears the flag.
     */
    private boolean keepChatWhenPausing;
    /**
     * First visible list row, saved before picture details open. The next fetch result restores
     * this row instead of scrolling to the end, then clears the field. Null means there is nothing
     * to restore.
     */
    private Integer savedListPosition;
    /**
     * Last clicked radio button
     */
    protected WhooRadioButton currentRadioButton;
    /**
     * Bound to the main looper, so runnables posted here touch views on the UI thread, whichever
     * thread delivered the event.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True until the first fetch result arrives; only that first batch is confirmed.
     */
    private boolean firstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Must run before the two calls below, because they read conversationEntry, which
        // loadArguments sets.
        loadArguments(getArguments());
        conversationMessagesAdapter.setIsConversationHost(conversationEntry.isHost());
        messageConfirmator.setUserXmpp(conversationEntry.getUserXMPP());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the view fields already bound and conversationEntry loaded; setBlurredBackground
        // and resetUnreadMessagesCount both read the entry.
        conversationMessagesList.setAdapter(conversationMessagesAdapter);
        conversationEditText.addTextChangedListener(this);
        setBlurredBackground();
        // Opening the screen counts as reading: the unread count is zeroed and persisted.
        resetUnreadMessagesCount();
        // playHigh starts checked as the default playback choice.
        playHigh.setChecked(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The chat for this discussion is created on every resume unless keepChatWhenPausing() was
        // called before the last pause. In that case the chat was never deleted, and the flag is
        // used up here.
        if (!keepChatWhenPausing) {
            eventBus.post(new CreateChatForDiscussionEvent(conversationEntry.getUserXMPP(), conversationEntry.getDiscussionID()));
        }
        keepChatWhenPausing = false;
        // The stored messages arrive later through ChatEntryListFetchEndEvent, not as a return
        // value.
        chatEntryController.getMessageForDiscussion(conversationEntry.getDiscussionID());
        // Reloaded so that the view state below uses the stored entry rather than the copy loaded
        // in onCreate.
        refreshConversationEntryFromDao();
        updateConversationViewState();
        checkInternetConnection();
    }

    @Override
    public void onPause() {
        // Mirrors onResume: the chat is deleted on pause unless keepChatWhenPausing() was called.
        // Any one-shot clip still playing is stopped.
        if (!keepChatWhenPausing) {
            eventBus.post(new DeleteChatForDiscussionEvent(conversationEntry.getUserXMPP()));
        }
        audioUtils.stopCurrentOneShot();
        super.onPause();
    }

    @Override
    protected Integer getLayoutResourceID() {
        return R.layout.fragment_conversation;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Menu choice. An anonymous chat hosted by the user gets the host menu only once its first
        // message has gone out. A blocked anonymous guest gets the blocked menu, and any other
        // anonymous guest gets the normal one. Non-anonymous chats and a missing entry fall back
        // to the superclass menu. For example, anonymous, not host and blocked picks
        // activity_conversation_anonymous_guest_blocked.
        if (conversationEntry != null) {
            if (conversationEntry.isChatAnonymous() && conversationEntry.isHost()) {
                if (conversationEntry.isInitMessageSent()) {
                    inflater.inflate(R.menu.activity_conversation_anonymous_host, menu);
                } else {
                    super.onCreateOptionsMenu(menu, inflater);
                }
            } else if (conversationEntry.isChatAnonymous() && conversationEntry.isBlocked()) {
                inflater.inflate(R.menu.activity_conversation_anonymous_guest_blocked, menu);
            } else if (conversationEntry.isChatAnonymous()) {
                inflater.inflate(R.menu.activity_conversation_anonymous_guest_normal, menu);
            } else {
                super.onCreateOptionsMenu(menu, inflater);
            }
        } else {
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing here
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Send and record share one slot. Any text shows send and hides record, and clearing the
        // field swaps them back; typing "a" gives length 1, so send becomes visible.
        sendMessageButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        recordButton.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
    }
    @Override public void afterTextChanged(Editable s) {
        // nothing here
    }

    @OnClick(R.id.conversation_view_anonymous_identity_button)
    protected void seeAnonymousIdentity() {
        // The viewed flag is persisted before the viewed message is sent and the identity screen
        // is opened.
        conversationEntry.setRevealedIdentityViewed(true);
        conversationsController.updateConversationEntry(conversationEntry);
        sendRevealedIdentityViewed();
        eventBus.post(new StartViewRevealedIdentityEvent(conversationEntry));
    }

    @OnClick(R.id.conversation_unblock_user_button)
    protected void unblockUser() {
        // The helper returns the updated conversation and a chat entry for the list. The field is
        // replaced with the returned conversation, so the view state below sees the unblocked
        // state.
        Pair<ConversationEntry, ChatEntry> result = blockUserHelper.unblockUserFromConversation(conversationEntry);
        conversationEntry = result.first;
        addChatEntryToList(result.second);
        updateConversationViewState();
    }

    @OnClick(R.id.conversation_start_camera)
    protected void startCamera() {
        eventBus.post(new StartCameraFromConversationEvent());
    }

    @OnClick(R.id.conversation_send_message)
    protected void sendMessage() {
        // Empty text does nothing. Otherwise the field is cleared at once, which also swaps the
        // send button back to record through onTextChanged.
        String messageText = conversationEditText.getText().toString();
        if (!TextUtils.isEmpty(messageText)) {
            conversationEditText.setText(EMPTY_TEXT);
            if (!conversationEntry.isInitMessageSent()) {
                fireInvalidateOptionsMenuEvent();
            }
            // The pending state is read before updateConversationLastMessage runs, and the menu is
            // invalidated again after that call, so it is rebuilt once the entry has been updated.
            boolean conversationOptionsMenuPending = !conversationEntry.isInitMessageSent();
            conversationsController.updateConversationLastMessage(conversationEntry, messageText);
            if (conversationOptionsMenuPending) {
                fireInvalidateOptionsMenuEvent();
            }
            // The entry is saved and shown with SENDING status before anything is posted to the
            // bus, so it appears in the list at once.
            long timestamp = System.currentTimeMillis();
            ChatEntry chatEntry = new ChatEntry(conversationEntry.getDiscussionID(), messageText, timestamp,
                    ChatMessageType.TEXT, true);
            // The same code goes into the saved entry, the outgoing parameters and the delivery
            // engine, so all three refer to one message.
            String confirmationCode = chatConfirmationCodeGenerator.getConfirmationCode(conversationEntry.getDiscussionID());
            chatEntry.setDeliveryConfirmationCode(confirmationCode);
            chatEntry.setDeliveryStatus(ChatEntry.Status.SENDING);
            chatEntryController.saveChatEntry(chatEntry);
            addChatEntryToList(chatEntry);
            //requires confirmation code to be already set!
            ArrayMap<String, String> map = chatMessageFactory.getTextMessage(conversationEntry, messageText, confirmationCode);
            sendMessageParameters(map);
            // The delivery engine receives this send's discussion id and code; of the three send
            // paths, only the text path calls it.
            deliveryEngine.enqueueDeliveryFailure(conversationEntry.getDiscussionID(), confirmationCode);
        }
    }

    @OnClick(R.id.conversation_play_recorded)
    protected void onPlayClicked() {
        // Stops the progress animation of the previously chosen button, so only one button
        // animates at a time.
        cancelCurrentAnimatedButton();
        audioUtils.playNormal();
        // Each option passes the tempo it plays at to get the track duration. The result sets the
        // length of the button's progress animation.
        int duration = getTrackDuration(AudioUtils.TEMPO_NORMAL);
        playRecorded.animateProgress(duration);
        currentRadioButton = playRecorded;
    }

    @OnClick(R.id.conversation_play_high)
    protected void onPlayMidClicked() {
        cancelCurrentAnimatedButton();
        audioUtils.playMidHigh();
        int duration = getTrackDuration(AudioUtils.TEMPO_MID);
        playMid.animateProgress(duration);
        currentRadioButton = playMid;
    }

    @OnClick(R.id.conversation_play_high_2)
    protected void onPlayHighClicked() {
        cancelCurrentAnimatedButton();
        audioUtils.playHigh();
        int duration = getTrackDuration(AudioUtils.TEMPO_HIGH);
        playHigh.animateProgress(duration);
        currentRadioButton = playHigh;
    }

    @OnClick(R.id.conversation_play_low)
    protected void onPlayLowClicked() {
        cancelCurrentAnimatedButton();
        audioUtils.playLow();
        int duration = getTrackDuration(AudioUtils.TEMPO_LOW);
        playLow.animateProgress(duration);
        currentRadioButton = playLow;
    }

    @OnTouch(R.id.conversation_start_recording)
    protected boolean onRecordTouch(View view, MotionEvent event) {
        // A press starts a recording and a release ends it; other actions such as ACTION_MOVE or
        // ACTION_CANCEL are ignored. Returning false leaves the touch unconsumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //start recording
                showItemsForRecording();
                // The animation starts only when the recorder started; on failure, startRecording
                // has already restored the layout.
                if (startRecording()) {
                    startProgressBarAnimation();
                }
                break;
            case MotionEvent.ACTION_UP:
                //stop recording, unless none started or it already ended
                if (progressbarAnimator != null) {
                    // Cancelling a started ObjectAnimator also delivers onAnimationEnd, and that
                    // listener is where audioUtils.stopRecording runs.
                    stopProgressBarAnimation();
                    hideItemsAfterRecording();
                }
                break;
            default:
                break;
        }
        return false;
    }

    @OnClick(R.id.conversation_confirm_record)
    protected void confirmSoundFile() {
        // Playback is stopped and the player released before the recorded file's URI is taken and
        // posted for sending, and the controls return to the text layout.
        audioUtils.stopCurrent();
        audioUtils.dismissPlayer();
        resetPlaybackContainer();
        Uri uri = audioUtils.getRecordedFileUri();
        eventBus.post(new SendRecordedAudioEvent(uri));
    }

    @OnClick(R.id.conversation_dismiss_record)
    protected void dismissSoundFile() {
        // Discarding restores the text controls, deletes the last recording and stops playback.
        resetPlaybackContainer();
        audioUtils.deleteLastRecord();
        audioUtils.stopCurrent();
    }

    @Subscribe
    public void on(final ChatMessageConfirmationEvent event) {
        // The status update is applied 500 ms later on the main thread. event is final so the
        // runnable can read its confirmationId, status and newMessageId.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                conversationMessagesAdapter.setMessageStatus(event.confirmationId, event.status, event.newMessageId);
            }
        }, 500);
    }

    @Subscribe
    public void on(ChatEntryReceivedEvent event) {
        ChatEntry chatEntry = event.chatEntry;
        // Entries for other discussions are ignored. For this discussion a confirmation is sent
        // back, the entry is shown, and the conversation is reloaded so that the view state
        // matches the stored entry.
        if (isChatEntryForCurrentDiscussion(chatEntry)) {
            messageConfirmator.sendMessageConfirmation(chatEntry);
            addChatEntryToList(chatEntry);
            refreshConversationEntryFromDao();
            updateConversationViewState();
        }
    }

    @Subscribe
    public void on(ChatEntryListFetchEndEvent event) {
        // Each fetch result is appended to the adapter. Only the first batch is confirmed, because
        // firstLoad is cleared right after it whatever the batch holds.
        conversationMessagesAdapter.addNewData(event.entries);
        if (firstLoad) {
            messageConfirmator.confirmMessages(event.entries);
        }
        firstLoad = false;
        // A saved position takes priority over scrolling to the end and is used only once.
        if (savedListPosition != null) {
            conversationMessagesList.setSelection(savedListPosition);
            savedListPosition = null;
        } else {
            fastScrollToEnd();
        }
    }

    @Subscribe
    public void on(PictureUploadedEvent event) {
        // Only a successful upload produces a chat entry; on failure nothing is shown or sent.
        if (event.success) {
            //get message text
            String discussionId = conversationEntry.getDiscussionID();
            String message = resourceUtils.getString(R.string.conversation_photo_sent);
            String fileUrl = event.fileUrl;
            //create chat entry
            long timestamp = System.currentTimeMillis();
            // The stored entry keeps the uploaded file URL together with the
            // conversation_photo_sent text, which also becomes the conversation's last message.
            ChatEntry chatEntry = new ChatEntry(discussionId, message, fileUrl, timestamp, ChatMessageType.IMAGE, true);
            String confirmationCode = chatConfirmationCodeGenerator.getConfirmationCode(conversationEntry.getDiscussionID());
            chatEntry.setDeliveryConfirmationCode(confirmationCode);
            chatEntry.setDeliveryStatus(ChatEntry.Status.SENDING);
            chatEntryController.saveChatEntry(chatEntry);
            addChatEntryToList(chatEntry);
            //send message text
            boolean conversationOptionsMenuPending = !conversationEntry.isInitMessageSent();
            conversationsController.updateConversationLastMessage(conversationEntry, message);
            if (conversationOptionsMenuPending) {
                fireInvalidateOptionsMenuEvent();
            }
            // The outgoing map carries the file URL and the confirmation code, not the message
            // text.
            ArrayMap<String, String> map = chatMessageFactory.getSendPictureMessage(conversationEntry, fileUrl, confirmationCode);
            sendMessageParameters(map);
        }
    }

    @Subscribe
    public void on(AudioUploadedEvent event) {
        if (event.success) {
            //get message text
            String discussionId = conversationEntry.getDiscussionID();
            String message = resourceUtils.getString(R.string.conversation_voice_message_sent);
            // The local file URI is stored on the entry and used to read the clip's duration,
            // while the uploaded audioUrl is what gets sent.
            String fileUri = event.audioFileUri.toString();
            //create chat entry
            long timestamp = System.currentTimeMillis();
            String audioUrl = event.audioUrl;
            int duration = audioUtils.getTrackDuration(fileUri);
            // Pitch and tempo are read from the player's current settings and go into both the
            // stored entry and the outgoing message.
            float pitch = audioUtils.getCurrentDiracPitch();
            float tempo = audioUtils.getCurrentTempo();
            ChatEntry chatEntry = new ChatEntry(discussionId, message, fileUri, timestamp, ChatMessageType.SOUND, duration, pitch, tempo, true);
            String confirmationCode = chatConfirmationCodeGenerator.getConfirmationCode(conversationEntry.getDiscussionID());
            chatEntry.setDeliveryConfirmationCode(confirmationCode);
            chatEntry.setDeliveryStatus(ChatEntry.Status.SENDING);
            chatEntryController.saveChatEntry(chatEntry);
            addChatEntryToList(chatEntry);
            //send message text
            boolean conversationOptionsMenuPending = !conversationEntry.isInitMessageSent();
            conversationsController.updateConversationLastMessage(conversationEntry, message);
            if (conversationOptionsMenuPending) {
                fireInvalidateOptionsMenuEvent();
            }
            ArrayMap<String, String> map = chatMessageFactory.getSendVoiceMessage(conversationEntry, pitch, tempo, audioUrl, confirmationCode);
            sendMessageParameters(map);
        }
    }

    @Subscribe
    public void on(MessageNotSentEvent event) {
        // Shows only a short toast; no entry status is changed here.
        Toast.makeText(context, R.string.conversation_message_not_sent, Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void on(ConversationItemPlayMediaEvent event) {
        // Animations on the other list items are reset before the clip at fileUrl plays with its
        // stored duration and pitch.
        conversationMessagesAdapter.resetRunningAnimations(event.fileUrl);
        audioUtils.playOneShotSound(event.fileUrl, event.diracDuration, event.diracPitch);
    }

    @Subscribe
    public void on(XMPPConnectedEvent event) {
        updateConversationViewState();
        // The banner shows when the connection attempt failed, and its text depends on whether the
        // device itself has network access.
        showNoInternetConnectionMessage(!event.success);
    }

    @Subscribe
    public void on(XMPPReconnectedEvent event) {
        updateConversationViewState();
        showNoInternetConnectionMessage(!event.success);
    }

    @Subscribe
    public void on(ViewPictureDetailsEvent event) {
        // Remembers the first visible row, so the list can return there when the next fetch result
        // arrives.
        savedListPosition = conversationMessagesList.getFirstVisiblePosition();
    }

    public ConversationEntry getCurrentConversation() {
        return conversationEntry;
    }

    private boolean isChatEntryForCurrentDiscussion(ChatEntry chatEntry) {
        String discussionId = chatEntry.getDiscussionId();
        // equals is called on the entry's id, so an entry with a null discussion id throws here.
        return discussionId.equals(conversationEntry.getDiscussionID());
    }

    private void checkInternetConnection() {
        // Only the XMPP state decides visibility here; the banner keeps whatever text
        // showNoInternetConnectionMessage last set.
        boolean hasConnection = xmppConnectionChecker.isXmppConnected();
        noInternetConnectionMessage.setVisibility(hasConnection ? View.GONE : View.VISIBLE);
    }

    private void showNoInternetConnectionMessage(boolean show) {
        noInternetConnectionMessage.setVisibility(show ? View.VISIBLE : View.GONE);
        // With network access but no XMPP connection, the banner says it is connecting; otherwise
        // it says there is no connection. The text is set even when the banner is hidden.
        if (networkUtils.hasInternetConnection()) {
            noInternetConnectionMessage.setText(R.string.no_internet_connecting);
        } else {
            noInternetConnectionMessage.setText(R.string.no_internet_connection);
        }
    }

    private void cancelCurrentAnimatedButton() {
        if (currentRadioButton != null) {
            currentRadioButton.cancelAnimation();
        }
    }

    /**
     * Affects only the next pause and resume pair, because onResume clears the flag again.
     */
    public void keepChatWhenPausing() {
        //NB: Flag to set deletion of chat on pause dismissed
        keepChatWhenPausing = true;
    }

    private int getTrackDuration(float tempo) {
        return audioUtils.getCurrentTrackDuration(tempo);
    }

    /**
     * Returns whether the recorder started. A RuntimeException from the recorder is swallowed and
     * the layout is put back as it was before the press, with no playback choices.
     */
    private boolean startRecording() {
        try {
            audioUtils.startRecording(conversationEntry);
            return true;
        } catch (RuntimeException e) {
            stopProgressBarAnimation();
            hideItemsAfterRecording();
            resetPlaybackContainer();
            return false;
        }
    }

    /**
     * Hides the camera button and the text input while the progress bar tracks the recording.
     */
    private void showItemsForRecording() {
        startCameraButton.setVisibility(View.GONE);
        conversationEditText.setVisibility(View.GONE);
        recordingProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * After a recording ends, the message controls are replaced by the playback choices;
     * resetPlaybackContainer reverses this swap.
     */
    private void hideItemsAfterRecording() {
        startCameraButton.setVisibility(View.VISIBLE);
        conversationEditText.setVisibility(View.VISIBLE);
        recordingProgressBar.setVisibility(View.GONE);
        messageControlsContainer.setVisibility(View.GONE);
        playbackControlsContainer.setVisibility(View.VISIBLE);
    }

    private void startProgressBarAnimation() {
        // Each recording gets a new animator that drives the bar's progress property from
        // PROGRESS_BAR_MIN to PROGRESS_BAR_MAX at a constant rate.
        progressbarAnimator = new ObjectAnimator();
        progressbarAnimator.setTarget(recordingProgressBar);
        progressbarAnimator.setPropertyName("progress");
        progressbarAnimator.setIntValues(PROGRESS_BAR_MIN, PROGRESS_BAR_MAX);
        progressbarAnimator.setDuration(PROGRESS_ANIMATION_DURATION);
        progressbarAnimator.setInterpolator(new LinearInterpolator());
        // Runs both when the full duration elapses and when the animator is cancelled, so the
        // recorder is stopped in either case before the bar and the layout are reset.
        progressbarAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                audioUtils.stopRecording();
                stopProgressBarAnimation();
                hideItemsAfterRecording();
            }
        });
        progressbarAnimator.start();
    }

    private void stopProgressBarAnimation() {
        // Does nothing when no animation is running. Clearing the field tells onRecordTouch that
        // no recording is active.
        if (progressbarAnimator != null) {
            progressbarAnimator.cancel();
            progressbarAnimator = null;
            recordingProgressBar.setProgress(PROGRESS_BAR_MIN);
        }
    }

    private void setBlurredBackground() {
        String fakePictureName = conversationEntry.getFakePictureName();
        // The background is the blurred disguise avatar for this conversation's fake picture name.
        Bitmap blurredBitmap = avatarDisguiseHelper.getBlurredAvatarBitmap(fakePictureName);
        conversationBlurredImage.setImageBitmap(blurredBitmap);
    }

    private void updateConversationViewState() {
        // Sending controls are enabled only while XMPP is connected and the conversation is not
        // blocked; for example, connected but blocked disables all four controls.
        toggleMessageSending(xmppConnectionChecker.isXmppConnected() && !conversationEntry.isBlocked());
        fireUpdateActionBarEvent();
        updateContainersVisibility();
        fireInvalidateOptionsMenuEvent();
    }

    private void refreshConversationEntryFromDao() {
        // Replaces the field with the controller's stored copy for the same discussion id.
        conversationEntry = conversationsController.getConversation(conversationEntry.getDiscussionID());
    }

    private void fireUpdateActionBarEvent() {
        eventBus.post(new UpdateActionBarEvent(conversationEntry));
    }

    private void loadArguments(Bundle bundle) {
        if(bundle == null) {
            throw new RuntimeException("No bundle passed to " + ConversationMessagesFragment.class.getName());
        }
        String discussionId = bundle.getString(ConversationActivity.KEY_DISCUSSION_ID);
        conversationEntry = conversationsController.getConversation(discussionId);
        // With KEY_FIRST_START set, a local system entry is stored before the first
        // fetch, so that fetch includes it. The flag is then cleared in the arguments, so a
        // fragment recreated from them stores no second entry.
        boolean shouldSendInitMessage = bundle.getBoolean(ConversationActivity.KEY_FIRST_START);
        if (shouldSendInitMessage) {
            createInitChatEntry();
            bundle.putBoolean(ConversationActivity.KEY_FIRST_START, false);
        }
    }

    private void createInitChatEntry() {
        String discussionID = conversationEntry.getDiscussionID();
        String nickname = conversationEntry.getNickName();
        String text = messageTextCreator.getAnonymousInitMessage(nickname);
        long timestamp = System.currentTimeMillis();
        // A SYSTEM entry holding the anonymous greeting for the nickname is saved locally only;
        // nothing is sent or queued for delivery. Its text becomes the conversation's last
        // message.
        ChatEntry chatEntry = new ChatEntry(discussionID, text, timestamp, ChatMessageType.SYSTEM, true);
        chatEntryController.saveChatEntry(chatEntry);
        conversationEntry.setLastMessage(chatEntry.getMessageText());
        conversationsController.updateConversationEntry(conversationEntry);
    }

    private void toggleMessageSending(boolean enabled) {
        startCameraButton.setEnabled(enabled);
        conversationEditText.setEnabled(enabled);
        sendMessageButton.setEnabled(enabled);
        recordButton.setEnabled(enabled);
    }

    private void resetPlaybackContainer() {
        // Clearing the radio group unchecks every playback choice, so none stays selected for the
        // next recording.
        radioButtonGroup.clearCheck();
        messageControlsContainer.setVisibility(View.VISIBLE);
        playbackControlsContainer.setVisibility(View.GONE);
    }

    private void updateContainersVisibility() {
        // Three states: the reveal button takes precedence, then a blocked guest sees the unblock
        // button, and otherwise the whole container is hidden. For example, a blocked host with no
        // identity to view gets the hidden container.
        if (conversationEntry.showViewRevealedIdentity()) {
            viewAnonymousIdentityContainer.setVisibility(View.VISIBLE);
            viewAnonymousIdentityButton.setVisibility(View.VISIBLE);
            unblockUserButton.setVisibility(View.GONE);
        } else if (conversationEntry.isBlocked() && !conversationEntry.isHost()) {
            viewAnonymousIdentityContainer.setVisibility(View.VISIBLE);
            viewAnonymousIdentityButton.setVisibility(View.GONE);
            unblockUserButton.setVisibility(View.VISIBLE);
        } else {
            viewAnonymousIdentityContainer.setVisibility(View.GONE);
            viewAnonymousIdentityButton.setVisibility(View.GONE);
            unblockUserButton.setVisibility(View.GONE);
        }
    }

    private void resetUnreadMessagesCount() {
        conversationEntry.resetUnreadMessagesCount();
        conversationsController.updateConversationEntry(conversationEntry);
    }

    public void revealToUser() {
        // The entry is reloaded and the screen refreshed before the reveal message is built from
        // the reloaded entry.
        refreshConversationEntryFromDao();
        updateConversationViewState();
        ArrayMap<String, String> map = chatMessageFactory.getRevealIdentityMessage(conversationEntry);
        sendMessageParameters(map);
    }

    public void blockUser() {
        // Same pattern as unblockUser: the helper's returned conversation replaces the field and
        // its chat entry is shown.
        Pair<ConversationEntry, ChatEntry> result = blockUserHelper.blockUserFromConversation(conversationEntry);
        conversationEntry = result.first;
        addChatEntryToList(result.second);
        updateConversationViewState();
    }

    private void sendRevealedIdentityViewed() {
        ArrayMap<String, String> map = chatMessageFactory.getRevealedIdentityViewedMessage(conversationEntry);
        sendMessageParameters(map);
    }

    private void sendMessageParameters(ArrayMap<String, String> map) {
        // Every outgoing message leaves this class as a parameter map on the event bus; the
        // sending itself is done by the bus's subscribers.
        eventBus.post(new SendMessageParametersEvent(map));
    }

    private void fireInvalidateOptionsMenuEvent() {
        eventBus.post(new InvalidateConversationMenuEvent());
    }

    private void addChatEntryToList(ChatEntry chatEntry) {
        // Appends the entry, then scrolls smoothly toward the end of the list.
        conversationMessagesAdapter.add(chatEntry);
        smoothScrollToEnd();
    }

    private void smoothScrollToEnd() {
        conversationMessagesList.smoothScrollToPosition(conversationMessagesAdapter.getCount());
    }

    private void fastScrollToEnd() {
        // Jumps straight to the last row without animation; used after a fetch result when no
        // position was saved.
        conversationMessagesList.setSelection(conversationMessagesAdapter.getCount() - 1);
    }
}
