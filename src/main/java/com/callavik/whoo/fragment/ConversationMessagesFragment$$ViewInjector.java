/*
 * Binds the fragment's layout to its fields and handlers. inject finds each view by id in source
 * through the given finder, casts it to the field's type and stores it on the target. For views
 * that have a handler, it attaches a listener that forwards to the matching fragment method. Click
 * handlers are wrapped in DebouncingOnClickListener, so rapid repeated clicks do not all reach the
 * fragment, while the record button gets a plain touch listener. reset clears the stored view
 * fields and leaves the listeners on the views.
 */
package com.callavik.whoo.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.callavik.whoo.R;
import com.callavik.whoo.views.WhooRadioButton;

public class ConversationMessagesFragment$$ViewInjector {
  /**
   * source is whatever the finder searches, such as a view tree. Every lookup is required, so a
   * missing id makes findRequiredView throw, and the quoted description names the field or method
   * that needed the view.
   */
  public static void inject(final ButterKnife.Finder finder, final ConversationMessagesFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.conversation_no_internet_connection_message, "field 'noInternetConnectionMessage'");
    // Each cast assumes the layout declares the id with a compatible view class; a mismatch fails
    // here with a ClassCastException.
    target.noInternetConnectionMessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.conversation_blurred_fake_image, "field 'conversationBlurredImage'");
    target.conversationBlurredImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.conversation_fragment_list_view, "field 'conversationMessagesList'");
    target.conversationMessagesList = (ListView) view;
    view = finder.findRequiredView(source, R.id.conversation_button_container, "field 'viewAnonymousIdentityContainer'");
    target.viewAnonymousIdentityContainer = (FrameLayout) view;
    // This view both fills a field and receives a click handler, so one lookup serves both
    // purposes.
    view = finder.findRequiredView(source, R.id.conversation_view_anonymous_identity_button, "field 'viewAnonymousIdentityButton' and method 'seeAnonymousIdentity'");
    target.viewAnonymousIdentityButton = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.seeAnonymousIdentity();
        }
      });
    view = finder.findRequiredView(source, R.id.conversation_unblock_user_button, "field 'unblockUserButton' and method 'unblockUser'");
    target.unblockUserButton = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.unblockUser();
        }
      });
    view = finder.findRequiredView(source, R.id.conversation_message_controls_container, "field 'messageControlsContainer'");
    target.messageControlsContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.conversation_start_camera, "field 'startCameraButton' and method 'startCamera'");
    target.startCameraButton = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.startCamera();
        }
      });
    view = finder.findRequiredView(source, R.id.conversation_edit_text, "field 'conversationEditText'");
    target.conversationEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.conversation_send_message, "field 'sendMessageButton' and method 'sendMessage'");
    target.sendMessageButton = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sendMessage();
        }
      });
    // A touch listener rather than a click listener, because the fragment needs both the press and
    // the release to start and stop recording.
    view = finder.findRequiredView(source, R.id.conversation_start_recording, "field 'recordButton' and method 'onRecordTouch'");
    target.recordButton = (ImageButton) view;
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override public boolean onTouch(
          View p0,
          MotionEvent p1
        ) {
          // The fragment's return value is passed straight back; when it is false the touch is not
          // consumed, so the button's own press handling still runs.
          return target.onRecordTouch(
            p0,
            p1
          );
        }
      });
    view = finder.findRequiredView(source, R.id.conversation_record_progress_bar, "field 'recordingProgressBar'");
    target.recordingProgressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.conversation_playback_container, "field 'playbackControlsContainer'");
    target.playbackControlsContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.conversation_radio_button_group, "field 'radioButtonGroup'");
    target.radioButtonGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.conversation_play_recorded, "field 'playRecorded' and method 'onPlayClicked'");
    target.playRecorded = (WhooRadioButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPlayClicked();
        }
      });
    // The id conversation_play_high feeds the playMid field and onPlayMidClicked, while
    // conversation_play_high_2 below feeds playHigh; these pairings match the fragment's
    // annotations.
    view = finder.findRequiredView(source, R.id.conversation_play_high, "field 'playMid' and method 'onPlayMidClicked'");
    target.playMid = (WhooRadioButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPlayMidClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.conversation_play_high_2, "field 'playHigh' and method 'onPlayHighClicked'");
    target.playHigh = (WhooRadioButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPlayHighClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.conversation_play_low, "field 'playLow' and method 'onPlayLowClicked'");
    target.playLow = (WhooRadioButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPlayLowClicked();
        }
      });
    // These two views are looked up only to attach click handlers. No field keeps them, so reset
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.conversation_confirm_record, "method 'confirmSoundFile'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.confirmSoundFile();
        }
      });
    view = finder.findRequiredView(source, R.id.conversation_dismiss_record, "method 'dismissSoundFile'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.dismissSoundFile();
        }
      });
  }

  /**
   * Sets each stored view field back to null, so the fragment holds no views after reset. The
   * views themselves, and the listeners on them that reference the fragment, are left unchanged.
   */
  public static void reset(ConversationMessagesFragment target) {
    target.noInternetConnectionMessage = null;
    target.conversationBlurredImage = null;
    target.conversationMessagesList = null;
    target.viewAnonymousIdentityContainer = null;
    target.viewAnonymousIdentityButton = null;
    target.unblockUserButton = null;
    target.messageControlsContainer = null;
    target.startCameraButton = null;
    target.conversationEditText = null;
    target.sendMessageButton = null;
    target.recordButton = null;
    target.recordingProgressBar = null;
    target.playbackControlsContainer = null;
    target.radioButtonGroup = null;
    target.playRecorded = null;
    target.playMid = null;
    target.playHigh = null;
    target.playLow = null;
  }
}
