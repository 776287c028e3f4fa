/*
 * A zoomable image view, built on the imagezoom library, that paints a small logo marker in its
 * bottom-right corner, inset by margins from dimension resources. The marker position is
 * recomputed from the view size on each measure and size change. onDraw also recomputes it until
 * one pass has seen a non-zero width and height.
 */
package com.callavik.whoo.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.callavik.whoo.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class WhooImageView extends ImageViewTouch {


    private static final String TAG = "whoo_" + WhooImageView.class.getName();


    private Bitmap marker;
    private float markerX;
    private float markerY;
    private boolean hasValidPositions;


    public WhooImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WhooImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The marker is decoded once per view and kept for the view's lifetime; its size feeds the
        // position arithmetic.
        marker = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_w_small);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        calculateMarkerPositions();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateMarkerPositions();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (!hasValidPositions) {
            calculateMarkerPositions();
        }
        // The marker is drawn after the image, so it sits on top of it.
        canvas.drawBitmap(marker, markerX, markerY, null);
    }

    private void calculateMarkerPositions() {
        Resources resources = getContext().getResources();
        final int rightMarkerMargin = resources.getDimensionPixelSize(R.dimen.whoo_image_view_marker_right_margin);
        final int bottomMarkerMargin = resources.getDimensionPixelSize(R.dimen.whoo_image_view_marker_bottom_margin);
        // Example: a 500 px wide view with a 20 px margin and a 40 px marker gives x = 440. Before
        // layout the width is 0, so x is negative.
        markerX = getWidth() - rightMarkerMargin - marker.getWidth();
        markerY = getHeight() - bottomMarkerMargin - marker.getHeight();
        if (getWidth() > 0 && getHeight() > 0) {
            // Once set, the flag is never cleared, so afterwards onMeasure and onSizeChanged
            // update the position.
            hasValidPositions = true;
        }
    }

}
