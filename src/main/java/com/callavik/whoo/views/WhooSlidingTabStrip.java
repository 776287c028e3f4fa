/*
 * Draws a row of equal-width TextView tabs, one per adapter page, inside a horizontal scroll view,
 * with an indicator bar along its bottom edge. setViewPager must be called before the tabs exist.
 * It builds them and adds a page listener, which stores the pager's position and swipe offset and
 * redraws. onDraw places the indicator under the current tab, shifted towards the next tab by that
 * offset. The style setters update the fields and restyle all tabs, and tabs built later get the
 * same style.
 */
package com.callavik.whoo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a {@link ViewPager}: one tab per page, titled with the adapter's page titles, of
 * equal widths, and an indicator line under the current page that follows the swipe. A tap on a
 * tab shows its page.
 */
public class WhooSlidingTabStrip extends HorizontalScrollView {

    private static final int INDICATOR_HEIGHT_DP = 3;
    private static final int TAB_PADDING_DP = 12;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;

    private ViewPager viewPager;
    /**
     * The page shown at the left of the pager and how far, from 0 to 1, it has been swiped towards
     * the next page.
     */
    private int currentPosition;
    private float currentPositionOffset;

    private int textColor = Color.WHITE;
    private float textSize;
    private Typeface typeface;
    private int typefaceStyle = Typeface.NORMAL;

    public WhooSlidingTabStrip(Context context) {
        this(context, null);
    }

    public WhooSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhooSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        // A ViewGroup skips its own onDraw unless this is cleared, and the indicator is drawn
        // there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        float density = getResources().getDisplayMetrics().density;
        // The int cast truncates: at density 1.5, 3 dp becomes 4 px and 12 dp becomes 18 px.
        indicatorHeight = (int) (INDICATOR_HEIGHT_DP * density);
        tabPadding = (int) (TAB_PADDING_DP * density);
        // The default title size is 14 sp converted to pixels, matching the pixel unit used in
        // updateTabStyles.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        indicatorPaint.setColor(textColor);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the tabs from the pager's adapter, which must be set, and follows the pager's pages.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // A listener is added on every call and none is removed.
        viewPager.addOnPageChangeListener(new PageListener());
        currentPosition = viewPager.getCurrentItem();
        currentPositionOffset = 0f;
        createTabs();
    }

    /**
     * Reads the page titles from the adapter again, e.g. after a count in a title changed.
     */
    public void notifyTabTitleChange() {
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        // When the page count changed, the tabs are rebuilt instead of renamed, since tab indices
        // must match pages.
        if (adapter.getCount() != tabsContainer.getChildCount()) {
            createTabs();
            return;
        }
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setText(adapter.getPageTitle(i));
        }
    }

    /**
     * Colour of the titles and of the indicator.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        indicatorPaint.setColor(textColor);
        updateTabStyles();
        invalidate();
    }

    /**
     * @param textSizePx the titles' size in pixels
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabStyles();
    }

    private void createTabs() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The final copy gives each click listener its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setFocusable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 splits the container width equally. fillViewport makes that
            // the full strip width.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(textColor);
            // textSize already holds pixels, so applying it as sp would scale it twice.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTypeface(typeface, typefaceStyle);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        // currentPosition comes from the pager and indexes the tabs, so it assumes there is a tab
        // for every page.
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // While swiping, the indicator moves towards the next tab by the swiped fraction.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // With tab 0 at 0..100, tab 1 at 100..200 and offset 0.25, the indicator spans
            // 25..125.
            left += currentPositionOffset * (nextTab.getLeft() - left);
            right += currentPositionOffset * (nextTab.getRight() - right);
        }
        int height = getHeight();
        // The bar is drawn in the bottom indicatorHeight pixels of the strip.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private final class PageListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // While a swipe is still moving, onPageScrolled keeps setting the position, so this
            // only jumps the indicator when the pager is at rest, for example after setCurrentItem
            // without smooth scrolling.
            if (currentPositionOffset == 0f) {
                currentPosition = position;
                invalidate();
            }
        }
    }
}
