// Stand-in for ViewPagerIndicator's com.viewpagerindicator.CirclePageIndicator, in the patched
// form the app used (with setExtraSpacing); the library is served only as an apklib (see README,
// "stubs/"). It draws one circle per page of its ViewPager, the current one filled, and passes
// the pager's page changes on to its own listener.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final float radius;
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private int extraSpacing;

    /**
     * The library's styleable attributes (radius, colours, orientation, centring, snap) are not
     * read from attrs; only the setters below change the look.
     */
    public CirclePageIndicator(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(0x00000000);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(0xFFDDDDDD);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFFFFFFFF);
    }

    public void setViewPager(final ViewPager viewPager) {
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have an adapter");
        }
        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Space in pixels added between two circles.
     */
    public void setExtraSpacing(final int extraSpacing) {
        this.extraSpacing = extraSpacing;
        requestLayout();
        invalidate();
    }

    public void setFillColor(final int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setPageColor(final int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(final int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    private int getPageCount() {
        return viewPager == null ? 0 : viewPager.getAdapter().getCount();
    }

    private float getCircleDistance() {
        return 3 * radius + extraSpacing;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int count = getPageCount();
        final float stroke = strokePaint.getStrokeWidth();
        final int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + stroke
                + (count == 0 ? 0 : 2 * radius + (count - 1) * getCircleDistance()));
        final int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + stroke + 2 * radius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Always one centred horizontal row, with no vertical orientation or touch handling as in the
     * library.
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final int count = getPageCount();
        if (count == 0) {
            return;
        }
        final float distance = getCircleDistance();
        final float rowWidth = 2 * radius + (count - 1) * distance;
        final float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + radius;
        final float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int page = 0; page < count; page++) {
            final float centerX = left + page * distance;
            canvas.drawCircle(centerX, centerY, radius, page == currentPage ? fillPaint : pagePaint);
            canvas.drawCircle(centerX, centerY, radius, strokePaint);
        }
    }

    /**
     * The filled circle moves only on onPageSelected; the library's default (no snap) slides it
     * with the scroll offset here.
     */
    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
