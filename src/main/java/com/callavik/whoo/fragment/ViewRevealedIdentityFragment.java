/*
 * Shows the user whose identity has been revealed in a conversation: onCreate reads a
 * ConversationEntry from the arguments and records a system chat entry about the viewing, and
 * onViewCreated shows the disguised avatar at once and, half a second later, fades in the real
 * photo loaded through Picasso and fills the name and explanation texts. Each resume posts an
 * event with the photo URL and real name for the action bar, and the OK button posts a dismiss
 * event on the bus. conversationEntry is the state every helper reads, so loadArguments must run
 * first.
 */
package com.callavik.whoo.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.callavik.whoo.R;
import com.callavik.whoo.activity.ViewRevealedIdentityActivity;
import com.callavik.whoo.chat.AvatarDisguiseHelper;
import com.callavik.whoo.controllers.ChatEntryController;
import com.callavik.whoo.event.revealedidentity.RevealedIdentityViewedDismissEvent;
import com.callavik.whoo.event.revealedidentity.ViewRevealedIdentityPopulateActionBarEvent;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.model.ChatMessageType;
import com.callavik.whoo.model.conversation.ChatEntry;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.utils.AnimationUtil;
import com.callavik.whoo.utils.MessageTextCreator;
import com.callavik.whoo.utils.SimpleTarget;
import com.callavik.whoo.utils.Urls;

import javax.inject.Inject;

public class ViewRevealedIdentityFragment extends BusFragment {

  private static final String TAG = "whoo_" + ViewRevealedIdentityFragment.class.getName();
  /**
   * Fade-in length for the real photo, passed to AnimationUtil; Android animation durations are in
   * milliseconds.
   */
  private static final int ANIMATION_DURATION = 600;

  @InjectView(R.id.fragment_reveal_confirmation_avatar_image) protected ImageView fakeImageView;
  @InjectView(R.id.fragment_revealed_identity_real_image) protected ImageView realImageView;
  @InjectView(R.id.fragment_revealed_identity_true_name) protected TextView realNameTextView;
  @InjectView(R.id.fragment_revealed_identity_text_view) protected TextView revealTextExplanation;

  @Inject protected Urls urls;
  @Inject protected AnimationUtil animationUtil;
  @Inject protected Picasso picasso;
  @Inject protected AvatarDisguiseHelper avatarDisguiseHelper;
  @Inject protected MessageTextCreator messageTextCreator;
  @Inject protected ChatEntryController chatEntryController;

  private ConversationEntry conversationEntry;
  private SimpleTarget realImageTarget;

  /**
   * Sets no arguments, so onCreate would fail on the null argument bundle; use newInstance(Bundle)
   * with a ConversationEntry under {@link ViewRevealedIdentityActivity#KEY_CONVERSATION_ENTRY}.
   */
  public static ViewRevealedIdentityFragment newInstance() {
    return new ViewRevealedIdentityFragment();
  }

  public static ViewRevealedIdentityFragment newInstance(Bundle bundle) {
    ViewRevealedIdentityFragment fragment = newInstance();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must precede the chat entry and every later lifecycle step, since they all read
    // conversationEntry.
    loadArguments(getArguments());
    // Saved on the first creation only, so a fragment recreated by the system saves no second entry.
    if (savedInstanceState == null) {
      createViewedIdentityChatEntry();
    }
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setImageFromConversationEntry();

    // The Handler binds to the looper of the calling thread, here the main thread, so the delayed
    // work can touch views; the fake avatar stays alone on screen for these 500 ms.
    new Handler().postDelayed(
        new Runnable() {
          @Override public void run() {
            loadImage();
            setTextFields();
          }
        },
        500
    );
  }

  @Override public void onResume() {
    super.onResume();
    // Fired on every resume rather than once, so the action bar is filled again after the fragment
    // comes back to the foreground.
    firePopulateActionBarEvent();
  }

  @Override protected Integer getLayoutResourceID() {
    return R.layout.fragment_view_revealed_identity;
  }

  @SuppressWarnings("UnusedDeclaration") @OnClick(R.id.reveal_identity_ok_button)
  public void dismiss() {
    eventBus.post(new RevealedIdentityViewedDismissEvent());
  }

  private void createViewedIdentityChatEntry() {
    String discussionID = conversationEntry.getDiscussionID();
    String nickname = conversationEntry.getNickName();
    String realName = conversationEntry.getFriendName();
    String message = messageTextCreator.getViewedIdentityChatEntryText(nickname, realName);

    // Stamped with the current time and typed SYSTEM; the text combines the nickname and the real
    // name.
    ChatEntry chatEntry = new ChatEntry(discussionID, message, System.currentTimeMillis(), ChatMessageType.SYSTEM, true);
    chatEntryController.saveChatEntry(chatEntry);
  }

  private String getImageUrl() {
    // Derived from the friend's social ID; both the real photo and the action bar event use this
    // URL, so they show the same picture.
    return urls.getAvatarImageUrl(conversationEntry.getFriendSocialID());
  }

  private void loadImage() {
    // Picasso keeps its target only weakly, so the fragment holds it.
    realImageTarget = new SimpleTarget() {
      @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        realImageView.setImageBitmap(bitmap);
        // The real photo stays hidden until its bitmap arrives, then appears and fades in over
        // ANIMATION_DURATION.
        realImageView.setVisibility(View.VISIBLE);
        realImageView.startAnimation(animationUtil.getFadeInAlphaAnimation(ANIMATION_DURATION));
      }
    };
    picasso.load(getImageUrl())
           .into(realImageTarget);
  }

  private void firePopulateActionBarEvent() {
    eventBus.post(new ViewRevealedIdentityPopulateActionBarEvent(getImageUrl(), conversationEntry.getFriendName()));
  }

  private void setTextFields() {
    String nickname = conversationEntry.getNickName();
    String realName = conversationEntry.getFriendName();

    realNameTextView.setText(realName);
    realNameTextView.startAnimation(animationUtil.getPopInAnimation());
    revealTextExplanation.setText(messageTextCreator.getOwnGuessSuccessShortMessageText(nickname, realName));
  }

  private void setImageFromConversationEntry() {
    String fakePictureName = conversationEntry.getFakePictureName();
    // The fake avatar bitmap is returned directly by picture name, so it can be shown before the
    // delayed network load.
    Bitmap imageBitmap = avatarDisguiseHelper.getAvatarBitmap(fakePictureName);
    fakeImageView.setImageBitmap(imageBitmap);
  }

  private void loadArguments(Bundle arguments) {
    // If the key is absent, getParcelable returns null and the later getters on conversationEntry
    // throw.
    conversationEntry = arguments.getParcelable(ViewRevealedIdentityActivity.KEY_CONVERSATION_ENTRY);
  }
}
