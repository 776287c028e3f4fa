/*
 * Shows and records the outcome of guessing who is behind an anonymous conversation. The fragment
 * reads the conversation and the chosen friend from its arguments, shows the disguised avatar, and
 * on resume asks RevealGuessController to check the guess; the answer comes back as a
 * GuessUserResultEvent on the event bus. A correct guess saves a system chat entry, unmasks and
 * persists the conversation, sends a notice, and shows the real name and picture. A wrong guess
 * saves and sends a failure notice, uses up a free guess and keeps the disguise in the action bar.
 */
package com.callavik.whoo.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.callavik.whoo.R;
import com.callavik.whoo.activity.GuessUserActivity;
import com.callavik.whoo.chat.AvatarDisguiseHelper;
import com.callavik.whoo.chat.ChatMessageFactory;
import com.callavik.whoo.controllers.ChatEntryController;
import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.controllers.RevealGuessController;
import com.callavik.whoo.event.conversation.SendMessageParametersEvent;
import com.callavik.whoo.event.guessuser.GuessUserFragmentDismissEvent;
import com.callavik.whoo.event.guessuser.GuessUserPopulateActionBarEvent;
import com.callavik.whoo.event.guessuser.GuessUserResultEvent;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.model.ChatMessageType;
import com.callavik.whoo.model.conversation.ChatEntry;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.model.facebook.FriendData;
import com.callavik.whoo.utils.AnimationUtil;
import com.callavik.whoo.utils.MessageTextCreator;
import com.callavik.whoo.utils.ResourceUtils;
import com.callavik.whoo.utils.SimpleTarget;
import com.callavik.whoo.utils.Urls;

import javax.inject.Inject;

public class GuessUserFragment extends BusFragment {

    public static final String FRAGMENT_TAG = "guess_user_fragment_tag";

    private static final String TAG = "whoo_" + GuessUserFragment.class.getName();

    /**
     * Filled by GuessUserFragment$$InjectAdapter; they are null until this fragment has been
     * injected.
     */
    @Inject protected AnimationUtil animationUtil;
    @Inject protected AvatarDisguiseHelper avatarDisguiseHelper;
    @Inject protected ConversationsController conversationsController;
    @Inject protected ChatEntryController chatEntryController;
    @Inject protected ChatMessageFactory chatMessageFactory;
    @Inject protected Picasso picasso;
    @Inject protected RevealGuessController revealGuessController;
    @Inject protected ResourceUtils resourceUtils;
    @Inject protected Urls urls;
    @Inject protected MessageTextCreator messageTextCreator;


    @InjectView(R.id.fragment_guess_user_fake_picture) protected ImageView fakePictureImageView;
    @InjectView(R.id.fragment_guess_user_real_picture) protected ImageView realUserPicture;
    @InjectView(R.id.fragment_guess_user_success_text) protected TextView successFailureTextView;
    @InjectView(R.id.fragment_guess_user_subtext) protected TextView subTextView;
    @InjectView(R.id.fragment_guess_user_ok_button) protected Button okButton;

    /**
     * Both are loaded from the arguments in onCreate and read throughout the guess flow; a
     * successful guess also mutates conversationEntry in place.
     */
    private ConversationEntry conversationEntry;
    private FriendData selectedFriend;
    private SimpleTarget realUserPictureTarget;
    /**
     * Set when a result event arrives and never cleared in this class.
     */
    private boolean guessAnswered;

    /**
     * The bundle must hold the {@link GuessUserActivity#CONVERSATION_ENTRY_EXTRA} and
     * {@link GuessUserActivity#FACEBOOK_FRIEND_EXTRA} parcelables.
     * Without them the fields stay null and the first lifecycle call that reads them throws.
     */
    public static GuessUserFragment newInstance(Bundle arguments) {
        GuessUserFragment guessUserFragment = new GuessUserFragment();
        guessUserFragment.setArguments(arguments);
        return guessUserFragment;
    }

    /**
     * Arguments are read here, before onViewCreated and onResume, both of which dereference the
     * loaded fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments(getArguments());
    }

    /**
     * The disguised avatar is decoded from the conversation's fake picture name and shown at once,
     * before any guess result exists.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String fakePictureName = conversationEntry.getFakePictureName();
        Bitmap fakePictureBitmap = avatarDisguiseHelper.getAvatarBitmap(fakePictureName);
        fakePictureImageView.setImageBitmap(fakePictureBitmap);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested until an answer arrives, so coming back to this fragment after the result does
        // not request the guess again.
        if (!guessAnswered) {
            guessUser();
        }
    }

    @Override
    protected Integer getLayoutResourceID() {
        return R.layout.fragment_guess_user;
    }

    /**
     * Posts an event instead of closing anything itself; a subscriber to
     * GuessUserFragmentDismissEvent decides how the screen goes away.
     */
    @OnClick(R.id.fragment_guess_user_ok_button)
    public void dismiss() {
        eventBus.post(new GuessUserFragmentDismissEvent());
    }

    /**
     * guessAnswered is set before branching; both branches write to the result views, so the view
     * must be bound when this event arrives.
     */
    @Subscribe
    public void on(GuessUserResultEvent event) {
        guessAnswered = true;
        if (event.success) {
            handleSuccessfulGuess();
        } else {
            handleFailureGuess();
        }
    }

    private void loadArguments(Bundle arguments) {
        conversationEntry    = arguments.getParcelable(GuessUserActivity.CONVERSATION_ENTRY_EXTRA);
        selectedFriend       = arguments.getParcelable(GuessUserActivity.FACEBOOK_FRIEND_EXTRA);
    }

    /**
     * Sends the friend's social ID and the discussion ID to the controller; nothing is returned
     * here, and the result arrives later as a GuessUserResultEvent.
     */
    private void guessUser() {
        String userSocialID = selectedFriend.getSocialID();
        String discussionID = conversationEntry.getDiscussionID();
        revealGuessController.guessUserIdentity(userSocialID, discussionID);
    }

    /**
     * The conversation is unmasked and saved before the UI and action bar change. The action bar
     * event carries no drawable, only the avatar URL built from the friend's social ID and the
     * real name; the failure path sends the opposite combination.
     */
    private void handleSuccessfulGuess() {
        sendSuccessfulGuessMessage();
        String realName = selectedFriend.getDisplayName();
        showSuccessfulGuess(realName);

        String socialId = selectedFriend.getSocialID();
        String avatarUrl = urls.getAvatarImageUrl(socialId);
        eventBus.post(new GuessUserPopulateActionBarEvent(null, avatarUrl, realName));

        loadAvatar(avatarUrl);
    }

    /**
     * Only a wrong guess calls decrementFreeGuesses. The action bar keeps the disguise: the fake
     * avatar's drawable ID and the conversation nickname, with no URL.
     */
    private void handleFailureGuess() {
        sendFailureGuessMessage();
        showFailureGuess(selectedFriend.getDisplayName());
        revealGuessController.decrementFreeGuesses();

        String fakeAvatarName = conversationEntry.getFakePictureName();
        Integer drawableID = avatarDisguiseHelper.getAvatarResourceId(fakeAvatarName);
        eventBus.post(new GuessUserPopulateActionBarEvent(drawableID, null, conversationEntry.getNickName()));
    }

    private void showSuccessfulGuess(String realName) {
        successFailureTextView.setText(R.string.guess_user_success);
        successFailureTextView.startAnimation(animationUtil.getPopInAnimation());
        subTextView.setText(messageTextCreator.getOwnGuessSuccessShortMessageText(
                conversationEntry.getNickName(), realName));
    }

    private void showFailureGuess(String guessedName) {
        successFailureTextView.setText(R.string.guess_user_failure);
        successFailureTextView.startAnimation(animationUtil.getPopInAnimation());
        subTextView.setText(
                messageTextCreator.getOwnGuessFailShortMessageText(conversationEntry.getNickName(),
                        guessedName));
    }

    /**
     * The chat entry is created first because its text becomes the conversation's last message.
     * The conversation is then cleared of anonymity and blocking, given the friend's name and
     * social ID, marked as viewed and saved. The outgoing parameters are built afterwards, so the
     * factory receives the already updated entry.
     */
    private void sendSuccessfulGuessMessage() {
        ChatEntry chatEntry = createSuccessGuessChatEntry();

        chatEntryController.saveChatEntry(chatEntry);

        conversationEntry.setChatAnonymous(false);
        conversationEntry.setBlocked(false);

        conversationEntry.setFriendName(selectedFriend.getDisplayName());
        conversationEntry.setFriendSocialID(selectedFriend.getSocialID());

        conversationEntry.setRevealedIdentityViewed(true);
        conversationEntry.setLastMessage(chatEntry.getMessageText());

        conversationsController.updateConversationEntry(conversationEntry);

        ArrayMap<String, String> messageParameters = chatMessageFactory.getGuessedIdentitySuccessMessage(conversationEntry);
        dispatchMessageToService(messageParameters);
    }

    /**
     * Unlike the success path, the conversation keeps its anonymity and friend fields; only the
     * last message changes before it is saved and the failure notice is posted.
     */
    private void sendFailureGuessMessage() {
        ChatEntry chatEntry = createFailedGuessChatEntry();
        chatEntryController.saveChatEntry(chatEntry);

        conversationEntry.setLastMessage(chatEntry.getMessageText());
        conversationsController.updateConversationEntry(conversationEntry);

        ArrayMap<String, String> messageData = chatMessageFactory.getGuessedIdentityFailureMessage(conversationEntry);
        dispatchMessageToService(messageData);
    }

    /**
     * Both builders stamp the entry with the current wall-clock time in milliseconds and the
     * SYSTEM type; they differ only in the text, which combines the conversation nickname with the
     * guessed friend's display name.
     */
    private ChatEntry createSuccessGuessChatEntry() {
        String discussionID = conversationEntry.getDiscussionID();
        long timeStamp = System.currentTimeMillis();
        String messageText =
                messageTextCreator.getOwnGuessSuccessMessageText(conversationEntry.getNickName(),
                        selectedFriend.getDisplayName());

        return new ChatEntry(discussionID, messageText, timeStamp, ChatMessageType.SYSTEM, true);
    }

    private ChatEntry createFailedGuessChatEntry() {
        String discussionID = conversationEntry.getDiscussionID();
        long timeStamp = System.currentTimeMillis();
        String messageText =
                messageTextCreator.getOwnGuessFailMessageText(conversationEntry.getNickName(),
                        selectedFriend.getDisplayName());

        return new ChatEntry(discussionID, messageText, timeStamp, ChatMessageType.SYSTEM, true);
    }

    /**
     * Messages leave this fragment only as a bus event; the subscriber to
     * SendMessageParametersEvent does the sending.
     */
    private void dispatchMessageToService(ArrayMap<String, String> messageParameters) {
        eventBus.post(new SendMessageParametersEvent(messageParameters));
    }

    /**
     * Only the success callback is overridden. Until a bitmap arrives, realUserPicture keeps its
     * layout visibility. Picasso keeps its target only weakly, so the fragment holds it.
     */
    private void loadAvatar(String imageUrl) {
        realUserPictureTarget = new SimpleTarget() {
            @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                realUserPicture.setImageBitmap(bitmap);
                realUserPicture.setVisibility(View.VISIBLE);
                realUserPicture.startAnimation(animationUtil.getDefaultAlphaAnimation());
            }
        };
        // Picasso loads asynchronously: this call returns at once and onBitmapLoaded runs later on
        // the main thread.
        picasso.load(imageUrl)
               .into(realUserPictureTarget);
    }
}
