/*
 * Hosts the user-guessing fragment and fills the action bar header from bus events. createIntent
 * puts a conversation entry and a Facebook friend into the extras, and either one may be null.
 * onCreate hands those extras to a new GuessUserFragment, but only on first creation. A populate
 * event sets the avatar, either loaded from a URL through Picasso or taken from a drawable id,
 * fades it in and shows the name. A dismiss event finishes the activity.
 */
package com.callavik.whoo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.callavik.whoo.R;
import com.callavik.whoo.activity.base.CustomizedActionbarActivity;
import com.callavik.whoo.event.guessuser.GuessUserFragmentDismissEvent;
import com.callavik.whoo.event.guessuser.GuessUserPopulateActionBarEvent;
import com.callavik.whoo.fragment.GuessUserFragment;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.model.facebook.FriendData;
import com.callavik.whoo.utils.AnimationUtil;
import com.callavik.whoo.utils.SimpleTarget;

import javax.inject.Inject;

/**
 * This activity displays the {@link GuessUserFragment}. We listen to events that populate the
 * ActionBar accordingly. The {@link CustomizedActionbarActivity#actionBarImage} and {@link
 * CustomizedActionbarActivity#actionBarTextView} views are handled here.
 *
 */
public class GuessUserActivity extends CustomizedActionbarActivity {
    public static final String CONVERSATION_ENTRY_EXTRA = "conversation_entry_extra";
    public static final String FACEBOOK_FRIEND_EXTRA = "facebook_friend_extra";
    private static final String TAG = "whoo_" + GuessUserActivity.class.getName();
    @Inject protected AnimationUtil animationUtil;
    @Inject protected Picasso picasso;
    private GuessUserFragment guessUserFragment;
    /**
     * Holds a strong reference to the current Picasso target. Each URL load replaces it, so only
     * the latest request is kept alive here.
     */
    private SimpleTarget actionBarImageTarget;

    public static Intent createIntent(Context context) {
        // Both extras are stored as null, so the fragment gets a bundle in which both keys map to
        // null.
        return createIntent(context, null, null);
    }

    public static Intent createIntent(Context context,
                                      ConversationEntry entry,
                                      FriendData facebookFriend) {
        Intent intent = new Intent(context, GuessUserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(CONVERSATION_ENTRY_EXTRA, entry);
        bundle.putParcelable(FACEBOOK_FRIEND_EXTRA, facebookFriend);
        intent.putExtras(bundle);
        return intent;
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On re-creation the system restores the attached fragment itself, so a new one is built
        // only on first creation. In that case guessUserFragment stays null.
        if (savedInstanceState == null) {
            guessUserFragment = GuessUserFragment.newInstance(getIntent().getExtras());
            attachFragment(guessUserFragment, R.id.activity_guess_user_fragment_container,
                    GuessUserFragment.FRAGMENT_TAG);
        }
    }

    @Override protected Integer getLayoutResourceID() {
        return R.layout.activity_guess_user;
    }

    @SuppressWarnings("unused")
    @Subscribe public void on(GuessUserPopulateActionBarEvent event) {
        String avatarUrl = event.avatarUrl;
        String userName = event.displayName;
        Integer avatarID = event.drawableID;

        // A non-empty URL takes precedence over the drawable id. For example, a URL of "" with a
        // drawable id set falls through to setImageResource. If both are missing, the image keeps
        // whatever it already shows.
        if (!TextUtils.isEmpty(avatarUrl)) {
            loadPictureIntoActionBar(avatarUrl);
        } else if (avatarID != null) {
            actionBarImage.setImageResource(avatarID);
        }
        // the action bar image is animated in every case, also for the placeholder image
        animateActionBarImage();
        actionBarTextView.setText(userName);
    }

    @SuppressWarnings("unused")
    @Subscribe public void on(GuessUserFragmentDismissEvent event) {
        finish();
    }

    private void animateActionBarImage() {
        // The image is made visible after its fade has started, so it appears through the
        // animation.
        Animation animation = animationUtil.getDefaultAlphaAnimation();
        actionBarImage.startAnimation(animation);
        actionBarImage.setVisibility(View.VISIBLE);
    }

    /**
     * The bitmap arrives asynchronously. On success the target fades it in a second time, after
     * the fade already started by the caller. Picasso keeps its target only weakly, so the
     * activity holds it.
     */
    private void loadPictureIntoActionBar(String avatarUrl) {
        // Each call binds a new target to the same action bar ImageView.
        actionBarImageTarget = new SimpleTargetImpl(actionBarImage, animationUtil);
        picasso.load(avatarUrl)
                .into(actionBarImageTarget);
    }

    /**
     * A static nested class, so it holds only the view and AnimationUtil and no reference to the
     * activity.
     */
    private static final class SimpleTargetImpl extends SimpleTarget {
        private AnimationUtil animationUtil;
        private ImageView actionBarImage;

        private SimpleTargetImpl(ImageView actionBarImage,
                                 AnimationUtil animationUtil) {
            this.actionBarImage = actionBarImage;
            this.animationUtil = animationUtil;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap,
                                   Picasso.LoadedFrom from) {

            // Replaces whatever image is showing, such as a placeholder, and then starts its own
            // fade.
            actionBarImage.setImageBitmap(bitmap);
            actionBarImage.startAnimation(animationUtil.getDefaultAlphaAnimation());
        }
    }
}
