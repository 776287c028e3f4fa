/*
 * Fragment screen that shows the user's display name, remaining guesses, avatar and a connection
 * status dot. On each resume it sets the dot to connecting, requests the configuration and reloads
 * the avatar from its URL while skipping Picasso's memory cache. Results come back through bus
 * subscribers: a configuration response sets the dot to connected or not connected, and an
 * upload-end event hides the progress bar and reloads the avatar. Tapping the avatar opens a
 * dialog whose buttons post camera or gallery start events. loadCameraImageUri and
 * loadGalleryImageUri then show the chosen picture and upload it. A one-shot pre-draw listener
 * moves the status dot onto the avatar's rim.
 */
package com.callavik.whoo.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.callavik.whoo.R;
import com.callavik.whoo.controllers.FileSenderController;
import com.callavik.whoo.event.main.ConnectivityChangeEvent;
import com.callavik.whoo.event.settings.AvatarPictureSentToServerEndEvent;
import com.callavik.whoo.event.settings.ConfigurationResponseEndEvent;
import com.callavik.whoo.event.settings.ShareToFacebookEvent;
import com.callavik.whoo.event.settings.StartCameraActivityForResultEvent;
import com.callavik.whoo.event.settings.StartGalleryActivityForResultEvent;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.network.ApiRequestFactory;
import com.callavik.whoo.network.NetworkServiceWrapper;
import com.callavik.whoo.storage.FacebookPreferenceStorage;
import com.callavik.whoo.utils.AnimationUtil;
import com.callavik.whoo.utils.CameraUtils;
import com.callavik.whoo.utils.ImageUtils;
import com.callavik.whoo.utils.MessageTextCreator;
import com.callavik.whoo.utils.SimpleTarget;
import com.callavik.whoo.utils.UriUtils;
import com.callavik.whoo.utils.Urls;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import javax.inject.Inject;

public class GuessesFragment extends BusFragment {

    /**
     * Request codes for the two picture sources. They must stay distinct so a camera result and a
     * gallery result can be told apart.
     */
    public static final int CAPTURE_IMAGE_REQUEST_CODE = 100;

    public static final int GALLERY_IMAGE_REQUEST_CODE = 101;

    private static final String TAG = "whoo_" + GuessesFragment.class.getName();

    /**
     * These view fields are filled by the view injector and nulled by its reset, so they are valid
     * only while the view exists.
     */
    @InjectView(R.id.fragment_manage_profile_user_full_name)
    protected TextView userFullName;

    @InjectView(R.id.fragment_manage_profile_image_container)
    protected View avatarContainer;

    @InjectView(R.id.fragment_manage_profile_avatar_image)
    protected ImageView profileAvatarImage;

    @InjectView(R.id.settings_picture_progress)
    protected ProgressBar pictureUploadProgress;

    @InjectView(R.id.fragment_manage_profile_remaining_guesses)
    protected TextView remainingGuesses;

    @InjectView(R.id.fragment_manage_profile_facebook_share)
    protected Button facebookShareButton;

    @InjectView(R.id.fragment_manage_profile_status_dot_container)
    protected View statusDotContainer;

    @InjectView(R.id.fragment_manage_profile_status_dot)
    protected CircleImageView statusDot;

    @InjectView(R.id.fragment_manage_profile_status_text)
    protected TextView statusText;

    /**
     * Dependency fields are filled by the inject adapter. Every method below that touches them
     * assumes injection has already happened.
     */
    @Inject
    protected AnimationUtil animationUtil;

    @Inject
    protected CameraUtils cameraUtils;

    @Inject
    protected FacebookPreferenceStorage facebookPreferenceStorage;

    @Inject
    protected FileSenderController fileSenderController;

    @Inject
    protected ImageUtils imageUtils;

    @Inject
    protected Picasso picasso;

    @Inject
    protected MessageTextCreator messageTextCreator;

    @Inject
    protected NetworkServiceWrapper networkServiceWrapper;

    @Inject
    protected Urls urls;

    /**
     * Keeps the latest avatar target reachable from the fragment. Each loadImage call replaces it.
     */
    private AvatarImageTarget avatarImageTarget;

    public static GuessesFragment newInstance() {
        return new GuessesFragment();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewTreeObserver(view);
        initFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusDot(ConnectionDotStatus.NOT_CONNECTED);
        checkConnectionStatus();
        // Passes true so that an avatar changed since the last visit is fetched again rather than
        // served from memory.
        loadImage(true);
    }

    @Override
    protected Integer getLayoutResourceID() {
        return R.layout.fragment_settings_guesses;
    }

    @OnClick(R.id.fragment_manage_profile_facebook_share)
    protected void facebookShareButtonClicked() {
        eventBus.post(new ShareToFacebookEvent());
    }

    @OnClick(R.id.fragment_manage_profile_avatar_image)
    protected void avatarImageClicked() {
        // The dialog is built on each tap, and nothing is kept beyond showing it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.settings_manage_profile_take_picture);
        // The positive button opens the gallery and the negative one the camera.
        builder.setPositiveButton(R.string.settings_open_gallery, new GalleryButtonListener(this));
        builder.setNegativeButton(R.string.settings_open_camera, new CameraButtonListener(this));
        builder.create().show();
    }

    @Subscribe
    public void on(final AvatarPictureSentToServerEndEvent event) {
        toggleImageProgressBar(false);
        loadImage(true);
    }

    @Subscribe
    public void on(final ConfigurationResponseEndEvent event) {
        if (event.success) {
            setStatusDot(ConnectionDotStatus.CONNECTED);
        } else {
            setStatusDot(ConnectionDotStatus.NOT_CONNECTED);
        }
    }

    @Subscribe
    public void on(final ConnectivityChangeEvent event) {
        checkConnectionStatus();
    }

    private void checkConnectionStatus() {
        // The configuration reply is not returned here. It arrives later as
        // ConfigurationResponseEndEvent, which moves the dot out of CONNECTING.
        setStatusDot(ConnectionDotStatus.CONNECTING);
        networkServiceWrapper.getConfiguration(ApiRequestFactory.createConfigurationRequest());
    }

    private void loadImage(final boolean skipCache) {
        // The avatar URL is derived from the stored Facebook ID, so the same ID always maps to the
        // same URL.
        final String url = urls.getAvatarImageUrl(facebookPreferenceStorage.getFacebookID());
        final RequestCreator requestCreator = picasso.load(url);
        // MemoryPolicy.NO_CACHE makes Picasso skip the memory-cache lookup for this request. Every
        // caller in this class passes true.
        if (skipCache) {
            requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE);
        }
        // The target shows the progress bar while loading and hides it once the load ends. Picasso
        // keeps its target only weakly, so the fragment holds it.
        avatarImageTarget = new AvatarImageTarget(animationUtil, profileAvatarImage, pictureUploadProgress);
        requestCreator.into(avatarImageTarget);
    }

    private void initViewTreeObserver(final View rootView) {
        // The avatar container is the anchor and the status dot container is the view being moved.
        rootView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListenerImpl(rootView, avatarContainer, statusDotContainer));
    }

    private void initFragment() {
        // Both texts are set once per view creation. A later change to the name or guess count
        // shows only after the view is rebuilt.
        userFullName.setText(facebookPreferenceStorage.getDisplayName());
        remainingGuesses.setText(messageTextCreator.getRemainingGuessesShortText());
    }

    public void loadCameraImageUri(final Uri uri) {
        // The camera path shows the decoded bitmap with a fade. It then uploads the file behind
        // the same Uri.
        loadBitmapFromUri(uri);
        sendPictureToServer(uri);
    }

    public void loadGalleryImageUri(final Uri galleryUri) {
        // The gallery path decodes the gallery Uri together with a new output Uri and uploads the
        // output Uri, not the gallery one. Unlike the camera path, it applies no fade.
        final Uri saveUri = cameraUtils.getOutputMediaFileForPicture();
        final Bitmap bitmap = imageUtils.getBitmapFromUri(galleryUri, saveUri);
        profileAvatarImage.setImageBitmap(bitmap);
        sendPictureToServer(saveUri);
    }

    private void loadBitmapFromUri(final Uri cameraUri) {
        final Bitmap bitmap = imageUtils.getBitmapFromUri(cameraUri);
        profileAvatarImage.setImageBitmap(bitmap);
        animateImage();
    }

    private void animateImage() {
        profileAvatarImage.startAnimation(animationUtil.getDefaultAlphaAnimation());
    }

    private void sendPictureToServer(final Uri photoUri) {
        final String userSocialID = facebookPreferenceStorage.getFacebookID();
        // The progress bar is shown before sending. Only the upload-end subscriber hides it again.
        final File photoFile = UriUtils.getFileFromUri(photoUri);
        toggleImageProgressBar(true);
        fileSenderController.sendAvatarPictureToServer(userSocialID, photoFile);
    }

    private void toggleImageProgressBar(final boolean sending) {
        // GONE rather than INVISIBLE, so the hidden bar also gives up its layout space.
        pictureUploadProgress.setVisibility(sending ? View.VISIBLE : View.GONE);
    }

    private void setStatusDot(final ConnectionDotStatus state) {
        // All three enum values are handled, so the default branch is never reached with the
        // current enum.
        switch (state) {
            case NOT_CONNECTED:
                statusDot.setImageResource(R.color.settings_status_dot_not_connected);
                statusText.setText(R.string.settings_manage_profile_not_connected);
                break;
            case CONNECTING:
                statusDot.setImageResource(R.color.settings_status_dot_connecting);
                statusText.setText(R.string.settings_manage_profile_connecting);
                break;
            case CONNECTED:
                statusDot.setImageResource(R.color.settings_status_dot_connected);
                statusText.setText(R.string.settings_manage_profile_connected);
                break;
            default:
                // safeguard
        }
    }

    /**
     * Both fire methods are called from the dialog listeners. Posting to the bus leaves the actual
     * activity start to whichever subscriber handles the event.
     */
    private void fireStartGalleryEvent() {
        eventBus.post(new StartGalleryActivityForResultEvent());
    }

    private void fireStartCameraEvent() {
        eventBus.post(new StartCameraActivityForResultEvent());
    }

    /**
     * A static nested class that holds the two views and the animation helper directly, not the
     * fragment. Picasso drives its callbacks: prepare, then either loaded or failed.
     */
    private static final class AvatarImageTarget extends SimpleTarget {

        private final AnimationUtil animationUtil;

        private final ImageView profileAvatarImage;

        private final View pictureUploadProgress;

        private AvatarImageTarget(final AnimationUtil animationUtil, final ImageView profileAvatarImage, final View pictureUploadProgress) {
            this.animationUtil = animationUtil;
            this.profileAvatarImage = profileAvatarImage;
            this.pictureUploadProgress = pictureUploadProgress;
        }

        @Override
        public void onBitmapFailed(final Drawable errorDrawable) {
            pictureUploadProgress.setVisibility(View.GONE);
        }

        @Override
        public void onPrepareLoad(final Drawable placeHolderDrawable) {
            pictureUploadProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
            pictureUploadProgress.setVisibility(View.GONE);
            if (profileAvatarImage != null) {
                pictureUploadProgress.setVisibility(View.GONE);
                profileAvatarImage.setImageBitmap(bitmap);
                profileAvatarImage.startAnimation(animationUtil.getDefaultAlphaAnimation());
            }
        }
    }

    /**
     * Both dialog listeners ignore which button was pressed. Each is bound to exactly one button
     * and calls one fragment method.
     */
    private static final class CameraButtonListener implements DialogInterface.OnClickListener {

        private final GuessesFragment guessesFragment;

        private CameraButtonListener(final GuessesFragment guessesFragment) {
            this.guessesFragment = guessesFragment;
        }

        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            guessesFragment.fireStartCameraEvent();
        }
    }

    private static final class GalleryButtonListener implements DialogInterface.OnClickListener {

        private final GuessesFragment guessesFragment;

        private GalleryButtonListener(final GuessesFragment guessesFragment) {
            this.guessesFragment = guessesFragment;
        }

        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            guessesFragment.fireStartGalleryEvent();
        }
    }

    /**
     * Positions the movable view once, using screen coordinates read just before the first draw
     * after the listener is registered.
     */
    private static final class PreDrawListenerImpl implements ViewTreeObserver.OnPreDrawListener {

        private final View rootView;

        private final View anchorView;

        private final View movableView;

        private PreDrawListenerImpl(final View rootView, final View anchorView, final View movableView) {
            this.rootView = rootView;
            this.anchorView = anchorView;
            this.movableView = movableView;
        }

        @Override
        public boolean onPreDraw() {
            // Removing itself first makes the placement run only once. Returning true lets the
            // pending draw go ahead with the new translation.
            removeSelf();
            int[] anchorLocation = new int[2];
            anchorView.getLocationOnScreen(anchorLocation);
            int[] movableLocation = new int[2];
            movableView.getLocationOnScreen(movableLocation);
            // The height serves as both width and height of the dot, so the dot is assumed to be
            // square.
            final float dotWidthHeight = movableView.getHeight();
            // Example: anchor at (100, 200) with width 200, dot at (300, 500) with height 20. X is
            // 100-300+100*1.7071-10 = -39.29, which puts the dot's center at x 270.71. Y is
            // 200-500+100*0.2929-10 = -280.71, which puts the center at y 229.29. That is the
            // upper-right point of the anchor's circle at 45 degrees.
            final float translationX = calculateTranslationX(anchorLocation[0], movableLocation[0], dotWidthHeight);
            final float translationY = calculateTranslationY(anchorLocation[1], movableLocation[1], dotWidthHeight);
            movableView.setTranslationX(translationX);
            movableView.setTranslationY(translationY);
            return true;
        }

        private float calculateTranslationX(final float anchorX, final float movableX, final float dotWidth) {
            // anchorView.getWidth() / 2 is integer division, so an odd width such as 201 uses 100.
            // The result is an offset from the view's current screen position, which is correct
            // only while no earlier translation is applied.
            return anchorX - movableX + anchorView.getWidth() / 2 * (1 + (float) Math.cos(Math.PI / 4)) - dotWidth / 2;
        }

        private float calculateTranslationY(final float anchorY, final float movableY, final float dotHeight) {
            // The anchor's width is also used as its vertical size, so the anchor is treated as a
            // circle. cos(PI/4) stands in for sin(PI/4), the two being equal.
            return anchorY - movableY + anchorView.getWidth() / 2 * (1 - (float) Math.cos(Math.PI / 4)) - dotHeight / 2;
        }

        private void removeSelf() {
            rootView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
    }

    /**
     * One state per status dot look. setStatusDot maps each value to a color and a text.
     */
    private enum ConnectionDotStatus { NOT_CONNECTED, CONNECTING, CONNECTED, }
}
