package com.callavik.whoo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.callavik.whoo.R;
import com.callavik.whoo.activity.base.CustomizedActionbarActivity;
import com.callavik.whoo.event.revealedidentity.RevealedIdentityViewedDismissEvent;
import com.callavik.whoo.event.revealedidentity.ViewRevealedIdentityPopulateActionBarEvent;
import com.callavik.whoo.fragment.ViewRevealedIdentityFragment;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.utils.AnimationUtil;

import javax.inject.Inject;

/**
 * An {@link android.app.Activity} that encloses the fragment with the same name.
 */
public class ViewRevealedIdentityActivity extends CustomizedActionbarActivity {

    /**
     * Extra key under which createIntent stores the ConversationEntry.
     */
    public static final String KEY_CONVERSATION_ENTRY = "key_conversation_entry";

    // Fragment Tags
    private static final String FRAGMENT_TAG = "view_revealed_identity_fragment";

    @Inject
    protected AnimationUtil animationUtil;
    @Inject
    protected Picasso picasso;

    private ViewRevealedIdentityFragment viewRevealedIdentityFragment;
    private Target actionBarImageTarget;

    /**
     * Simple factory method which returns an intent to use to start the activity.
     *
     * @param context A valid {@link android.content.Context} instance
     * @return A valid {@link android.content.Intent} instance
     */
    public static Intent createIntent(final Context context) {
        // This variant stores a null entry under the key, so readers of the extras must accept a
        // null entry.
        return createIntent(context, null);
    }

    public static Intent createIntent(final Context context, final ConversationEntry conversationEntry) {
        final Intent intent = new Intent(context, ViewRevealedIdentityActivity.class);

        final Bundle extras = new Bundle();
        extras.putParcelable(KEY_CONVERSATION_ENTRY, conversationEntry);
        intent.putExtras(extras);

        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new fragment is built and attached only on first creation. After recreation the
        // fragment manager restores the fragment, so it is looked up rather than added a second
        // time.
        if (savedInstanceState == null) {
            // The activity's extras, including any conversation entry, go to the fragment factory.
            viewRevealedIdentityFragment = ViewRevealedIdentityFragment.newInstance(getIntent().getExtras());

            attachFragment(viewRevealedIdentityFragment, R.id.activity_revealed_identity_container, FRAGMENT_TAG);
        } else {
            viewRevealedIdentityFragment = (ViewRevealedIdentityFragment) supportFragmentManager.findFragmentByTag(FRAGMENT_TAG);
        }
    }

    @Override
    protected Integer getLayoutResourceID() {
        return R.layout.activity_view_revealed_identity;
    }

    /**
     * Bus handler: a dismiss event closes this screen.
     */
    @Subscribe
    public void on(final RevealedIdentityViewedDismissEvent event) {
        finish();
    }

    /**
     * Fills the action bar from the event. The name is shown at once; the image appears only when
     * Picasso delivers it, faded in with the default alpha animation. Picasso keeps its target
     * only weakly, so the activity holds it.
     */
    @Subscribe
    public void on(final ViewRevealedIdentityPopulateActionBarEvent event) {
        final String displayName = event.displayName;
        final String imageUrl = event.imageUrl;

        actionBarTextView.setText(displayName);

        actionBarImageTarget = new Target() {

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                actionBarImage.setImageBitmap(bitmap);
                actionBarImage.startAnimation(animationUtil.getDefaultAlphaAnimation());
            }

            // A failed load leaves the action bar image as it was.
            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        picasso.load(imageUrl).into(actionBarImageTarget);
    }
}
