/*
 * Shows a button whose coloured progress bar fills under an icon, a mask and an optional border.
 * init builds the view tree once: a vertical LinearLayout holds two halves of equal weight, and
 * each half holds a coloured bar whose height setProgress changes. In single mode only the upper
 * half shows, and its bar rises from the bottom. In split mode both halves show and 50 is the
 * empty centre: higher values fill upward from the centre and lower values fill downward. onLayout
 * records the height that setProgress scales against, so progress set before the first layout
 * gives bars of zero height.
 */
package com.callavik.whoo.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callavik.whoo.R;

public class ProgressFrameLayout extends FrameLayout {

    private static final String TAG = "whoo_" + ProgressFrameLayout.class.getName();

    /**
     * These are the resting values that animateReset returns to. A value of 0 leaves the single
     * bar empty, and 50 leaves both split bars empty.
     */
    public static final int SINGLE_MODE_DEFAULT_VALUE = 0;
    public static final int SPLIT_MODE_DEFAULT_VALUE = 50;
    private FrameLayout upperFrameLayout;
    private FrameLayout lowerFrameLayout;
    private FrameLayout maskView;
    private ImageView iconView;
    private View upperProgressView;
    private View lowerProgressView;
    private View borderView;
    private int progressViewHeight;
    private boolean splitMode;
    /**
     * Holds the last value given to setProgress, or the value set by setSplitMode, and serves as
     * the start point of animateReset.
     */
    private int currentProgress;


    public ProgressFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    protected final void init(Context context) {
        setBackgroundResource(R.color.image_transformation_indicator_background);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(generateDefaultLayoutParams());
        // Children are drawn in the order they are added, so the mask, border and icon added later
        // paint over the progress bars.
        addView(linearLayout);
        upperFrameLayout = new FrameLayout(context);
        LinearLayout.LayoutParams upperFrameLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
        upperFrameLayoutParams.weight = 1.0f;
        upperFrameLayout.setLayoutParams(upperFrameLayoutParams);
        linearLayout.addView(upperFrameLayout);
        lowerFrameLayout = new FrameLayout(context);
        LinearLayout.LayoutParams lowerFrameLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
        lowerFrameLayoutParams.weight = 1.0f;
        lowerFrameLayout.setLayoutParams(upperFrameLayoutParams);
        // The lower half stays hidden until setSplitMode(true), so in single mode the upper half
        // takes the whole height.
        lowerFrameLayout.setVisibility(GONE);
        linearLayout.addView(lowerFrameLayout);
        upperProgressView = new View(context);
        FrameLayout.LayoutParams upperViewParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        // Bottom gravity makes the upper bar grow upward from the bottom of its half. In split
        // mode that bottom edge is the centre line.
        upperViewParams.gravity = Gravity.BOTTOM;
        upperProgressView.setLayoutParams(upperViewParams);
        upperProgressView.setBackgroundResource(R.color.image_transformation_indicator_color);
        upperFrameLayout.addView(upperProgressView);
        lowerProgressView = new View(context);
        FrameLayout.LayoutParams lowerViewParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        // Top gravity makes the lower bar grow downward from the centre line.
        lowerViewParams.gravity = Gravity.TOP;
        lowerProgressView.setLayoutParams(lowerViewParams);
        lowerProgressView.setBackgroundResource(R.color.image_transformation_indicator_color);
        lowerFrameLayout.addView(lowerProgressView);
        maskView = new FrameLayout(context);
        maskView.setLayoutParams(generateDefaultLayoutParams());
        maskView.setBackgroundResource(R.drawable.button_mask);
        addView(maskView);
        borderView = new View(context);
        borderView.setLayoutParams(generateDefaultLayoutParams());
        borderView.setBackgroundResource(R.drawable.image_transformation_button_stroke);
        borderView.setVisibility(INVISIBLE);
        addView(borderView);
        iconView = new ImageView(context);
        FrameLayout.LayoutParams iconViewParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconViewParams.gravity = Gravity.CENTER;
        iconView.setLayoutParams(iconViewParams);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(iconView);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This is the full view height, not the height of one half. The 0.5 offsets in setProgress
        // make 100 fill exactly the upper half and 0 fill exactly the lower half.
        progressViewHeight = getHeight();
    }

    public void setSplitMode(boolean enabled) {
        splitMode = enabled;
        // Enabling split mode stores the new resting value, but the bars are not resized until the
        // next setProgress call.
        if (splitMode) {
            currentProgress = SPLIT_MODE_DEFAULT_VALUE;
            lowerFrameLayout.setVisibility(VISIBLE);
        }
    }

    public void setProgress(int progress) {
        currentProgress = progress;
        // Example with a 200 px view in split mode: 75 gives an upper bar of (0.75-0.5)*200 = 50
        // px and no lower bar, while 20 gives a 60 px lower bar. In single mode, 75 gives 150 px.
        float progressFraction = progress / 100f;
        LayoutParams upperViewParams = (LayoutParams) upperProgressView.getLayoutParams();
        if (splitMode) {
            LayoutParams lowerViewParams = (LayoutParams) lowerProgressView.getLayoutParams();
            if (progressFraction > 0.5f) {
                upperViewParams.height = (int) ((progressFraction - 0.5f) * progressViewHeight);
                lowerViewParams.height = 0;
            } else {
                upperViewParams.height = 0;
                lowerViewParams.height = (int) ((0.5f - progressFraction) * progressViewHeight);
            }
            lowerProgressView.setLayoutParams(lowerViewParams);
        } else {
            upperViewParams.height = (int) (progressFraction * progressViewHeight);
        }
        // Reassigning the layout params requests a new layout, so the changed height takes effect.
        upperProgressView.setLayoutParams(upperViewParams);
    }

    public void animateReset(int animationDuration) {
        final int endValue = splitMode ? SPLIT_MODE_DEFAULT_VALUE : SINGLE_MODE_DEFAULT_VALUE;
        ObjectAnimator animator = new ObjectAnimator();
        animator.setTarget(this);
        // The animator finds the public setProgress(int) through this property name, so renaming
        // that method breaks the reset.
        animator.setPropertyName("progress");
        animator.setDuration(animationDuration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The animation starts from the last stored value, so after setProgress(80) it runs from
        // 80 down to the resting value.
        animator.setIntValues(currentProgress, endValue);
        animator.start();
    }

    public void setIcon(int drawableResourceID) {
        iconView.setImageResource(drawableResourceID);
    }

    public void setBorderVisibility(int visibility) {
        borderView.setVisibility(visibility);
    }

}
