/*
 * Asks the user to confirm revealing their identity in one conversation, showing the disguised
 * avatar beside the real picture and a text naming the friend. The ConversationEntry travels in
 * the fragment arguments and is read back in onCreate; onViewCreated and the confirm button then
 * use it. Confirming while connected starts the reveal through RevealGuessController and shows a
 * progress dialog. The result returns as a RevealProcessEndEvent, which closes the dialog and is
 * re-posted as a RevealConfirmationEvent. Cancelling posts a RevealConfirmationEvent straight
 * away.
 */
package com.callavik.whoo.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.callavik.whoo.R;
import com.callavik.whoo.chat.AvatarDisguiseHelper;
import com.callavik.whoo.controllers.RevealGuessController;
import com.callavik.whoo.event.conversation.RevealConfirmationEvent;
import com.callavik.whoo.event.conversation.RevealProcessEndEvent;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.storage.FacebookPreferenceStorage;
import com.callavik.whoo.utils.MessageTextCreator;
import com.callavik.whoo.utils.NetworkUtils;
import com.callavik.whoo.utils.Urls;

import javax.inject.Inject;

public class RevealConfirmationFragment extends BusFragment {
    public static final String FRAGMENT_TAG = "reveal_identity_confirmation_fragment_tag";
    private static final String TAG = "whoo_" + RevealConfirmationFragment.class.getName();
    /**
     * Key under which newInstance stores the entry and loadArguments reads it back.
     */
    private static final String KEY_REVEAL_IDENTITY_CONFIRMATION_EXTRA = "reveal_identity_conversation_extra";

    @Inject
    protected Picasso picasso;

    @Inject
    protected AvatarDisguiseHelper avatarDisguiseHelper;

    @Inject
    protected Urls urls;

    @Inject
    protected FacebookPreferenceStorage facebookPreferenceStorage;

    @Inject
    protected NetworkUtils networkUtils;

    @Inject
    protected RevealGuessController revealGuessController;

    @Inject
    protected MessageTextCreator messageTextCreator;

    @InjectView(R.id.fragment_reveal_confirmation_avatar_image)
    protected ImageView fakePicture;

    @InjectView(R.id.fragment_reveal_confirmation_real_image)
    protected ImageView realPicture;

    @InjectView(R.id.fragment_reveal_confirmation_text)
    protected TextView confirmationText;

    @InjectView(R.id.reveal_confirmation_cancel_button)
    protected Button cancelButton;

    @InjectView(R.id.reveal_confirmation_confirm_button)
    protected Button confirmButton;

    /**
     * Non-null only while a reveal started by the confirm button is waiting for its end event.
     */
    private ProgressDialog progressDialog;

    private ConversationEntry conversationEntry;

    public static RevealConfirmationFragment newInstance() {
        // Delegates with a null entry, which is put into the arguments as is.
        return newInstance(null);
    }

    public static RevealConfirmationFragment newInstance(final ConversationEntry conversationEntry) {
        Bundle bundle = new Bundle();
        // Fragment arguments survive recreation, so the entry is restored from here rather than
        // held only in a field.
        bundle.putParcelable(KEY_REVEAL_IDENTITY_CONFIRMATION_EXTRA, conversationEntry);
        RevealConfirmationFragment revealConfirmationFragment = new RevealConfirmationFragment();
        revealConfirmationFragment.setArguments(bundle);

        return revealConfirmationFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onViewCreated, so conversationEntry is already set when the pictures and
        // text use it.
        loadArguments(getArguments());
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadPictures();
        setDescriptionText();
    }

    @Override
    protected Integer getLayoutResourceID() {
        return R.layout.fragment_reveal_identity_confirmation;
    }

    @OnClick(R.id.reveal_confirmation_cancel_button)
    protected void buttonCancelPressed() {
        // A single false argument marks a plain cancel.
        eventBus.post(new RevealConfirmationEvent(false));
    }

    @OnClick(R.id.reveal_confirmation_confirm_button)
    protected void buttonConfirmPressed() {
        // Without a connection nothing is sent and no dialog is shown; displayNoInternetMessage is
        // inherited.
        if (networkUtils.hasInternetConnection()) {
            revealGuessController.revealYourIdentityInConversation(conversationEntry);
            String title = context.getResources().getString(R.string.conversation_reveal_in_progress);
            // The dialog has a title and an empty message. It is kept in progressDialog so the end
            // event can dismiss it.
            progressDialog = ProgressDialog.show(context, title, "");
        } else {
            displayNoInternetMessage();
        }
    }

    @Subscribe
    public void on(final RevealProcessEndEvent event) {
        // The null check covers an end event that arrives with no dialog open. Clearing the field
        // prevents a second dismiss.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (event.success) {
            eventBus.post(new RevealConfirmationEvent(true));
        } else {
            // A failure is posted with a second argument of true, which sets it apart from the
            // plain cancel posted by buttonCancelPressed.
            eventBus.post(new RevealConfirmationEvent(false, true));
        }
    }

    private void setDescriptionText() {
        // The sentence is built from the friend's name in the entry.
        String message = messageTextCreator.getRevealIdentityConfirmationText(conversationEntry.getFriendName());
        confirmationText.setText(message);
    }

    private void loadPictures() {
        // The disguised avatar comes from a local bitmap keyed by the entry's fake picture name.
        // The real picture is fetched asynchronously by Picasso from a URL built from the ID
        // stored in facebookPreferenceStorage.
        String fakePictureName = conversationEntry.getFakePictureName();
        Bitmap fakePictureBitmap = avatarDisguiseHelper.getAvatarBitmap(fakePictureName);
        fakePicture.setImageBitmap(fakePictureBitmap);
        String socialID = facebookPreferenceStorage.getFacebookID();
        String imageURL = urls.getAvatarImageUrl(socialID);
        picasso.load(imageURL).into(realPicture);
    }

    private void loadArguments(final Bundle bundle) {
        conversationEntry = bundle.getParcelable(KEY_REVEAL_IDENTITY_CONFIRMATION_EXTRA);
    }
}
