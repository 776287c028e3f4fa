/*
 * Shows one remote picture in a zoomable view, titled with a display name, and lets a long press
 * share it through the Facebook share dialog. createIntent packs the URL and the name into extras,
 * and onCreate reads them, sets up the action bar and starts a Picasso load into a target. On
 * success, that target stores the bitmap for sharing and shows it in the view. Sharing does
 * nothing until that callback has run.
 */
package com.callavik.whoo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnLongClick;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.squareup.picasso.Picasso;
import com.callavik.whoo.R;
import com.callavik.whoo.activity.base.CustomizedActionbarActivity;
import com.callavik.whoo.utils.SimpleTarget;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class ViewPictureActivity extends CustomizedActionbarActivity {

    /**
     * createIntent writes both keys and loadArguments reads them, so any change must be made in
     * both places.
     */
    private static final String KEY_PICTURE_URL = "key_picture_url";
    private static final String KEY_DISPLAY_NAME = "key_display_name_url";

    @InjectView(R.id.view_picture_image_view)
    protected ImageViewTouch picture;
    @Inject
    protected Picasso picasso;

    /**
     * Both are set once in onCreate. They are empty when the intent has no extras, and null when a
     * key is missing.
     */
    private String pictureUrl, displayName;
    private Bitmap pictureBitmap;
    private SimpleTarget pictureTarget;

    /**
     * Either argument may be null. It is stored as given and comes back as null in loadArguments.
     */
    public static Intent createIntent(final Context context, final String pictureUrl,
                                      final String displayName) {
        final Intent intent = new Intent(context, ViewPictureActivity.class);
        final Bundle extras = new Bundle();
        extras.putString(ViewPictureActivity.KEY_PICTURE_URL, pictureUrl);
        extras.putString(ViewPictureActivity.KEY_DISPLAY_NAME, displayName);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read first, because initActionBar shows displayName and loadPicture
        // needs pictureUrl.
        loadArguments(getIntent().getExtras());

        initActionBar();

        loadPicture();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemID = item.getItemId();

        boolean result;

        switch (itemID) {

            // finish closes this screen rather than navigating to a parent. Any other item goes to
            // the base class.
            case android.R.id.home:// The back button
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected Integer getLayoutResourceID() {
        return R.layout.activity_view_picture_details;
    }

    /**
     * Shares the bitmap the last completed load stored, if any. Returning true consumes the long
     * press.
     */
    @OnLongClick(R.id.view_picture_image_view)
    protected boolean onImageLongClick() {
        // Before the picture has arrived there is nothing to share.
        if (pictureBitmap == null) {
            return true;
        }
        final SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(pictureBitmap)
                .build();
        final SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();
        final ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.show(content);
        return true;
    }

    /**
     * The load target calls this on success, and the new bitmap replaces any earlier one.
     */
    public void setPictureToShare(final Bitmap bitmap) {
        this.pictureBitmap = bitmap;
    }

    private void loadArguments(Bundle bundle) {
        pictureUrl = bundle != null ? bundle.getString(KEY_PICTURE_URL) : "";
        displayName = bundle != null ? bundle.getString(KEY_DISPLAY_NAME) : "";
    }

    private void initActionBar() {
        // The up arrow is enabled, the base class's action bar image is hidden, and the display
        // name is shown in its text view.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        actionBarImage.setVisibility(View.GONE);
        actionBarTextView.setText(displayName);

    }

    private void loadPicture() {
        // Picasso keeps its target only weakly, so the activity holds it until the load ends. The
        // target holds only weak references, so a pending load does not keep a closed activity or
        // its view reachable.
        pictureTarget = new SimpleTargetImpl(this, picture);
        picasso.load(this.pictureUrl).into(pictureTarget);
    }

    /**
     * Because the class is static, it holds no implicit reference to the activity beyond the weak
     * one.
     */
    private static final class SimpleTargetImpl extends SimpleTarget {

        private final WeakReference<ViewPictureActivity> activityWeakReference;

        private final WeakReference<ImageViewTouch> pictureWeakReference;

        private SimpleTargetImpl(final ViewPictureActivity activity, final ImageViewTouch picture) {
            this.activityWeakReference = new WeakReference<>(activity);
            this.pictureWeakReference = new WeakReference<>(picture);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // The activity and the view are checked separately because either reference may
            // already be cleared. A closed activity simply misses the bitmap.
            final ViewPictureActivity activity = this.activityWeakReference.get();
            if (activity != null) {
                activity.setPictureToShare(bitmap);
            }

            final ImageView picture = this.pictureWeakReference.get();
            if (picture != null) {
                picture.setImageBitmap(bitmap);
                // MATRIX is set after the bitmap, so the view draws the image through its image
                // matrix.
                picture.setScaleType(ImageView.ScaleType.MATRIX);
            }
        }
    }
}
