/*
 * Lets the user apply blur, pixelation, bulge-pinch and saturation to a taken picture and then
 * send it on. The image at imageUri is fixed, scaled and shown in a GPUImageView that renders all
 * four filters as one group, and the four ProgressFrameLayout buttons pick which filter the single
 * seek bar and taps on the image control. Each filter's strength is kept in filterProgressMap in
 * filter units, seek bar progress times the type's ratio, so switching filters can restore the
 * bar. saveModifiedImage renders the filtered bitmap, writes it back to imageUri off the main
 * thread and then posts a SendTakenPictureEvent on the event bus.
 */
package com.callavik.whoo.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.InjectView;
import butterknife.OnClick;

import com.callavik.whoo.R;
import com.callavik.whoo.event.conversation.SendTakenPictureEvent;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import com.callavik.whoo.external.gpuimage.GPUImageFilterTools;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.utils.ImageUtils;
import com.callavik.whoo.utils.ResourceUtils;
import com.callavik.whoo.views.ProgressFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public final class ImageTransformationFragment extends BusFragment implements
        SeekBar.OnSeekBarChangeListener {
    @InjectView(R.id.image_transformation_whoo_image)
    protected ImageView whooImageView;
    @InjectView(R.id.image_transformation_gpu_image)
    protected GPUImageView gpuImageView;
    @InjectView(R.id.seek_bar_gpu_image_transformation)
    protected SeekBar seekBar;
    @InjectView(R.id.button_blur)
    protected ProgressFrameLayout blurProgressLayout;
    @InjectView(R.id.button_pixellate)
    protected ProgressFrameLayout pixellateProgressLayout;
    @InjectView(R.id.button_pinch)
    protected ProgressFrameLayout pinchProgressLayout;
    @InjectView(R.id.button_saturation)
    protected ProgressFrameLayout saturationProgressLayout;
    @Inject
    protected ImageUtils imageUtils;
    @Inject
    protected ResourceUtils resourceUtils;
    public static final String FRAGMENT_TAG = "image_transformation_fragment_tag";
    private static final String TAG = "whoo_" + ImageTransformationFragment.class.getName();
    private static final String KEY_IMAGE_URI = "image_transformation_image_uri";
    /**
     * Keyed by FilterType and holding filter-scale values; resetFilterMap seeds 0 for every type
     * and 50 for PINCH, and initProgressForFilter treats exactly those values as never set.
     */
    private final ArrayMap<FilterType, Integer> filterProgressMap = new ArrayMap<>();
    /**
     * Used only to toggle borders so that just the selected button shows one.
     */
    private final Set<ProgressFrameLayout> progressFrameLayouts = new HashSet<>();
    private static final int ANIMATION_DURATION = 320;
    /**
     * Starting seek bar positions when a filter is first picked: 65 for the split-mode pinch
     * button, 30 for the others.
     */
    private static final int SPLIT_MODE_INIT_VALUE = 65;
    private static final int SINGLE_MODE_INIT_VALUE = 30;
    private ArrayList<GPUImageFilter> filters;
    private GPUImageFilter pixelationFilter, blurFilter, bulgePinchFilter,
            saturationFilter, filter;
    /**
     * Last seek bar position seen by onProgressChanged, including positions set by the reset and
     * positioning animations.
     */
    private int seekBarProgress;
    private FilterType currentFilterType = FilterType.BLUR;
    protected ProgressFrameLayout currentProgressLayout;
    /**
     * After setUpFilters, filterAdjuster points at one of the four per-filter adjusters and is the
     * one the seek bar and the touch listener drive.
     */
    private GPUImageFilterTools.FilterAdjuster filterAdjuster,
            pixelationFilterAdjuster, blurFilterAdjuster,
            bulgePinchFilterAdjuster, saturationFilterAdjuster;
    private Uri imageUri;

    public static ImageTransformationFragment newInstance(final Uri imageUri) {
        final ImageTransformationFragment fragment = new ImageTransformationFragment();
        // The URI also travels in the arguments, so a fragment recreated by the system gets it back.
        final Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_IMAGE_URI, imageUri);
        fragment.setArguments(arguments);
        fragment.setImageUri(imageUri);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // newInstance already set the field; only a fragment recreated without that call needs the
        // URI from its arguments.
        if (imageUri == null) {
            imageUri = getArguments().getParcelable(KEY_IMAGE_URI);
        }
        resetFilterMap();
    }

    @Override
    public void onViewCreated(final View view,
                              @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressFrameLayouts.add(blurProgressLayout);
        progressFrameLayouts.add(pixellateProgressLayout);
        progressFrameLayouts.add(pinchProgressLayout);
        progressFrameLayouts.add(saturationProgressLayout);
        currentProgressLayout = blurProgressLayout;
        pinchProgressLayout.setSplitMode(true);
        // Order matters: the picture is loaded and the bounds arrays and filters are created
        // before the touch and seek bar listeners are attached, since those listeners use
        // filterAdjuster and the bounds arrays.
        loadTakenPicture();
        imageBoundsX = new int[2];
        imageBoundsY = new int[2];
        setUpFilters();
        initIcons();
        seekBar.setOnSeekBarChangeListener(this);
        gpuImageView.setOnTouchListener(getTouchListener());
        gpuImageView.requestRender();
        seekBar.setThumb(resourceUtils.getDrawable(R.drawable.drop_filter_scroller));
    }

    @Override
    protected Integer getLayoutResourceID() {
        return R.layout.fragment_image_transformation;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_image_transformation, menu);
    }


    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean
            fromUser) {
        seekBarProgress = progress;
        // Only drags by the user move the button's progress display; animated moves update
        // seekBarProgress alone.
        if (currentProgressLayout != null && fromUser) {
            currentProgressLayout.setProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        // Do nothing
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // The filter is applied only when the drag ends. Example: PINCH at 60 passes 50, so 60 ×
        // 0.78 × 1.65 = 77.22, stored as 77; BLUR at 40 gives 40 × 1.8 = 72.
        float multiplier = 1;
        if (currentFilterType == FilterType.PINCH && seekBarProgress > 50) {
            multiplier *= 1.65f;
        }
        final int progress = (int) (seekBarProgress * currentFilterType.getRatio() * multiplier);
        filterProgressMap.put(currentFilterType, progress);
        adjustFilter(progress);
        // After blurring, re-apply the stored pinch progress, then switch back to blur
        if (currentFilterType == FilterType.BLUR) {
            currentFilterType = FilterType.PINCH;
            // With the default pinch value of 50 this re-applies (int) (50 × 1.25) = 62 to the
            // pinch filter, then restores BLUR and its adjuster so later drags still drive blur.
            final int pinchProgress = (int) (filterProgressMap.get(currentFilterType) * 1.25f);
            filterAdjuster = bulgePinchFilterAdjuster;
            adjustFilter(pinchProgress);
            currentFilterType = FilterType.BLUR;
            filterAdjuster = blurFilterAdjuster;
        }
    }

    @OnClick(R.id.button_blur)
    public void onBlurButtonClicked(final View view) {
        currentFilterType = FilterType.BLUR;
        currentProgressLayout = blurProgressLayout;
        filterAdjuster = blurFilterAdjuster;
        seekBar.setThumb(resourceUtils.getDrawable(R.drawable.drop_filter_scroller));
        initProgressForFilter();
    }

    @OnClick(R.id.button_pixellate)
    public void onPixelateButtonClicked(final View view) {
        currentFilterType = FilterType.PIXELATION;
        currentProgressLayout = pixellateProgressLayout;
        filterAdjuster = pixelationFilterAdjuster;
        seekBar.setThumb(resourceUtils.getDrawable(R.drawable.block_filter_scroll));
        initProgressForFilter();
    }

    @OnClick(R.id.button_pinch)
    public void onPinchButtonClicked(final View view) {
        currentFilterType = FilterType.PINCH;
        filterAdjuster = bulgePinchFilterAdjuster;
        currentProgressLayout = pinchProgressLayout;
        seekBar.setThumb(resourceUtils.getDrawable(R.drawable.eye_filter_scroller));
        initProgressForFilter();
    }

    @OnClick(R.id.button_saturation)
    public void onSaturationButtonClicked(final View view) {
        currentFilterType = FilterType.SATURATION;
        currentProgressLayout = saturationProgressLayout;
        filterAdjuster = saturationFilterAdjuster;
        seekBar.setThumb(resourceUtils.getDrawable(R.drawable.paint_filter_scroller));
        initProgressForFilter();

    }

    @OnClick(R.id.button_reset)
    public void onResetButtonClicked() {
        // Pinch rests at the middle of the bar, matching the 50 that resetFilterMap stores for it;
        // other filters rest at 0.
        animateSeekBarToProgress(currentFilterType == FilterType.PINCH ? 50 : 0);
        blurProgressLayout.animateReset(ANIMATION_DURATION);
        pixellateProgressLayout.animateReset(ANIMATION_DURATION);
        pinchProgressLayout.animateReset(ANIMATION_DURATION);
        saturationProgressLayout.animateReset(ANIMATION_DURATION);
        resetFilters();
    }

    private void adjustFilter(final int progress) {
        // adjust receives filter units, not the seek bar position. When the current adjuster wraps
        // the Gaussian blur, the group is rebuilt from the same filter list and set on the view
        // again; for the other filters only a re-render request follows.
        filterAdjuster.adjust(progress);
        if (filterAdjuster.adjuster instanceof GPUImageFilterTools.FilterAdjuster.GaussianBlurAdjuster) {
            filter = new GPUImageFilterGroup(filters);
            gpuImageView.setFilter(filter);
        }
        gpuImageView.requestRender();
    }

    private void loadTakenPicture() {
        // Orientation is fixed and the bitmap scaled, then written back over imageUri before the
        // view loads it. The URI must be set through newInstance or setImageUri first; onCreate
        // takes it from the arguments of a recreated fragment.
        imageUtils.fixBitmapOrientation(imageUri);
        final Bitmap bitmap = imageUtils.scaleBitmap(imageUri);
        imageUtils.saveBitmapToUri(bitmap, imageUri);
        gpuImageView.setImage(imageUri);
        gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_CROP);
    }

    private void initProgressForFilter() {
        // A stored 0 or 50 counts as unset and gets an initial value: BLUR 30 × 1.8 = 54,
        // PIXELATION 30 × 3 = 90, SATURATION 30 × 2.5 = 75, PINCH 65 × 0.78 = 50.7 truncated to
        // 50. The unboxing needs resetFilterMap to have filled every type, which onCreate does.
        final int storedProgress = filterProgressMap.get(currentFilterType);
        if (storedProgress == 0 || storedProgress == 50) {
            final int initialProgress = currentFilterType == FilterType.PINCH ? SPLIT_MODE_INIT_VALUE
                    : SINGLE_MODE_INIT_VALUE;
            final int filterProgress = (int) (initialProgress * currentFilterType.getRatio());
            filterProgressMap.put(currentFilterType, filterProgress);
            // The button shows the seek bar scale value while the map holds the filter-scale one.
            currentProgressLayout.setProgress(initialProgress);
            adjustFilter(filterProgress);
        }
        // Until the animation started below moves the bar and onProgressChanged replaces it, this
        // holds the filter-unit value rather than a bar position.
        seekBarProgress = filterProgressMap.get(currentFilterType);
        positionSeekBarToProgress();
        unMarkOthers(currentProgressLayout);
    }

    private void positionSeekBarToProgress() {
        final int filterProgress = filterProgressMap.get(currentFilterType);
        // Converts back to a bar position with truncation: 54 / 1.8 gives 30, while a pinch value
        // of 77 gives 77 / 0.78 = 98.7, so 98.
        final int progress = (int) (filterProgress / currentFilterType.getRatio());
        animateSeekBarToProgress(progress);
    }

    private void resetFilterMap() {
        filterProgressMap.clear();
        for (final FilterType filterType : FilterType.values()) {
            filterProgressMap.put(filterType, 0);
        }
        // Pinch is stored as 50 rather than 0, and both initProgressForFilter and
        // onResetButtonClicked rely on that value.
        filterProgressMap.put(FilterType.PINCH, 50);
    }

    public void saveModifiedImage() {
        // The filtered bitmap is shown in the plain ImageView and the GPU view is hidden, so the
        // bitmap sent on is read from that ImageView's drawing cache.
        whooImageView.setImageBitmap(gpuImageView.getGPUImage().getBitmapWithFilterApplied());
        whooImageView.setDrawingCacheEnabled(true);
        gpuImageView.setVisibility(View.GONE);
        final Bitmap bitmap = whooImageView.getDrawingCache();
        // Writing and re-scaling happen on the AsyncTask's background thread; the event is posted
        // only after both finish.
        new ImageSaver(this, imageUtils, bitmap, imageUri).execute();
    }

    private void fireSendTakenPictureEvent() {
        eventBus.post(new SendTakenPictureEvent(imageUri));
    }

    private static enum FilterType {

        /**
         * Each ratio converts a seek bar position into the value stored in filterProgressMap and
         * passed to the adjuster; positionSeekBarToProgress divides by it to go back.
         */
        BLUR(1.8f),
        PINCH(0.78f),
        PIXELATION(3),
        SATURATION(2.5f);

        private final float ratio;

        FilterType(final float ratio) {
            this.ratio = ratio;
        }

        public float getRatio() {
            return ratio;
        }
    }

    private void initIcons() {
        blurProgressLayout.setIcon(R.drawable.drop_filter);
        pixellateProgressLayout.setIcon(R.drawable.block_filter);
        pinchProgressLayout.setIcon(R.drawable.eye_filter);
        saturationProgressLayout.setIcon(R.drawable.paint_filter);
    }

    private void unMarkOthers(final ProgressFrameLayout selectedLayout) {
        for (final ProgressFrameLayout layout : progressFrameLayouts) {
            if (selectedLayout != layout) {
                layout.setBorderVisibility(View.INVISIBLE);
            } else {
                layout.setBorderVisibility(View.VISIBLE);
            }
        }
    }

    public void setImageUri(final Uri imageUri) {
        this.imageUri = imageUri;
    }

    private void setUpFilters() {
        pixelationFilter = GPUImageFilterTools.createFilterForType(context,
                GPUImageFilterTools.FilterType.PIXELATION);
        blurFilter = GPUImageFilterTools.createFilterForType(context,
                GPUImageFilterTools.FilterType.GAUSSIAN_BLUR);
        bulgePinchFilter = GPUImageFilterTools.createFilterForType(context,
                GPUImageFilterTools.FilterType.PINCH);
        saturationFilter = GPUImageFilterTools.createFilterForType(context,
                GPUImageFilterTools.FilterType.SATURATION);
        pixelationFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(
                pixelationFilter);
        bulgePinchFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(
                bulgePinchFilter);
        blurFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(blurFilter);
        saturationFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(
                saturationFilter);
        filterAdjuster = blurFilterAdjuster;
        // The group applies pixelation, pinch, blur and saturation in this list order, and the
        // adjusters work on these same filter objects, so a group rebuilt from this list still
        // holds the adjusted filters.
        filters = new ArrayList<GPUImageFilter>();
        filters.add(pixelationFilter);
        filters.add(bulgePinchFilter);
        filters.add(blurFilter);
        filters.add(saturationFilter);
        filter = new GPUImageFilterGroup(filters);
        gpuImageView.setFilter(filter);
    }

    private void animateSeekBarToProgress(final int progress) {
        // Animating the "progress" property sets the SeekBar's progress on each frame, which calls
        // onProgressChanged with fromUser false.
        final ObjectAnimator animation = new ObjectAnimator();
        animation.setTarget(seekBar);
        animation.setPropertyName("progress");
        animation.setIntValues(progress);
        animation.setDuration(ANIMATION_DURATION);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.start();
    }

    private void resetFilters() {
        // The map goes back to its seeded values and each adjuster resets its filter; the group is
        // then rebuilt and set so the view renders the reset filters.
        resetFilterMap();
        pixelationFilterAdjuster.reset();
        bulgePinchFilterAdjuster.reset();
        saturationFilterAdjuster.reset();
        blurFilterAdjuster.reset();
        filter = new GPUImageFilterGroup(filters);
        gpuImageView.setFilter(filter);
    }

    private static final class ImageSaver extends
            AsyncTask<Void, Void, Void> {
        private final ImageTransformationFragment imageTransformationFragment;
        private final ImageUtils imageUtils;
        private final Bitmap bitmap;
        private final Uri imageUri;


        private ImageSaver(final ImageTransformationFragment imageTransformationFragment,
                           final ImageUtils imageUtils, final Bitmap bitmap,
                           final Uri imageUri) {
            this.imageTransformationFragment = imageTransformationFragment;
            this.imageUtils = imageUtils;
            this.bitmap = bitmap;
            this.imageUri = imageUri;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            imageUtils.saveBitmapToUri(bitmap, imageUri);
            // The bitmap is written to imageUri first, so scaleBitmap then reads from the newly
            // written image at that same URI.
            imageUtils.scaleBitmap(imageUri);
            return null;
        }

        @Override
        protected void onPostExecute(final Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, where the fragment posts a SendTakenPictureEvent carrying
            // the same imageUri.
            imageTransformationFragment.fireSendTakenPictureEvent();
        }
    }

    private int[] imageBoundsX;
    private int[] imageBoundsY;

    private boolean coordinatesInImageBounds(final int x, final int y) {
        final int[] imgXY = new int[2];
        gpuImageView.getLocationOnScreen(imgXY);
        // The bounds are recomputed from the view's current screen position on every call, so
        // moving or resizing the view needs no extra bookkeeping.
        imageBoundsX[0] = imgXY[0];
        imageBoundsX[1] = imgXY[0] + gpuImageView.getWidth();
        imageBoundsY[0] = imgXY[1];
        imageBoundsY[1] = imgXY[1] + gpuImageView.getHeight();
        // Strict comparisons exclude the edges: with the view at x 100 and width 400, x values of
        // 100 and 500 fall outside, while 101 to 499 are inside.
        return x > imageBoundsX[0] && x < imageBoundsX[1]
                && y > imageBoundsY[0] && y < imageBoundsY[1];
    }

    private View.OnTouchListener getTouchListener() {
        return new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                // Only the initial press is handled, yet every event is consumed by returning
                // true, including moves and releases.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    int x = (int) motionEvent.getRawX();
                    int y = (int) motionEvent.getRawY();
                    final Display display = getActivity().getWindowManager().getDefaultDisplay();
                    final Point size = new Point();
                    display.getSize(size);
                    final boolean inImageBounds = coordinatesInImageBounds(x, y);
                    if (inImageBounds) {
                        final int[] imgXY = new int[2];
                        gpuImageView.getLocationOnScreen(imgXY);
                        // Raw screen coordinates become view-relative. Example: raw (300, 500)
                        // with the view at (100, 100) and a size of 400 by 800 gives (200, 400),
                        // passed on as 0.5 and 1 − 0.5 = 0.5.
                        x -= imgXY[0];
                        y -= imgXY[1];
                        // Normalized view coordinates, with y flipped to start at the bottom
                        filterAdjuster.adjustCoordinates((float) x / gpuImageView.getWidth(), 1.0F -
                                (float) y / gpuImageView.getHeight());
                        gpuImageView.requestRender();

                    }
                }
                return true;
            }
        };
    }

}
