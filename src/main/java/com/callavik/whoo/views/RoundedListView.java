/*
 * Lays the rows of a friends or conversations list along a curve. Each row is indented by a
 * parabola that is zero at the top and bottom and deepest in the middle, and its avatar shrinks
 * further down the list. onLayout takes the size, places the fade gradients and precomputes a
 * dotted guide line on a parabola, which onDraw paints. Scroll callbacks and every draw re-indent
 * the rows. setCurvedMode switches to straight indents based on half the avatar width.
 */
package com.callavik.whoo.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.callavik.whoo.R;
import com.callavik.whoo.adapters.listview.ConversationsAdapter;
import com.callavik.whoo.adapters.listview.FriendsAdapter;

public class RoundedListView extends ListView implements AbsListView.OnScrollListener {


    private static final String TAG = "whoo_" + RoundedListView.class.getName();


    /**
     * This value is added to every curved indent. Twice this value also sets the height of the top
     * and bottom fade gradients.
     */
    private float additionalLeftPadding;
    private float width;
    private float height;
    /**
     * Taken from the last processed row whose holder has an avatar, and used as the straight-mode
     * indent. It stays 0 until such a row is processed.
     */
    private float avatarWidthHalf;
    private float points[];
    private Paint paint;
    private Drawable topGradient;
    private Drawable bottomGradient;
    private boolean curvedMode = true;


    public RoundedListView(Context context) {
        super(context);
        setOnScrollListener(this);
        init(context);
    }

    public RoundedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
        init(context);
    }

    public RoundedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnScrollListener(this);
        init(context);
    }

    private void init(Context context) {
        curvedMode = true;
        Resources resources = getResources();
        topGradient = resources.getDrawable(R.drawable.rounded_list_top_gradient);
        bottomGradient = resources.getDrawable(R.drawable.rounded_list_bottom_gradient);
        additionalLeftPadding =
                context.getResources().getDimension(R.dimen.rounded_list_left_extra_padding);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(context.getResources().getColor(R.color.whoo_list_curved_line_color));
        paint.setStrokeWidth(3f);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        width = getWidth();
        height = getHeight();

        // The cast binds before the multiplication, so the padding is cut to whole pixels and then
        // doubled.
        topGradient.setBounds(0, 0, getWidth(), (int) additionalLeftPadding * 2);
        bottomGradient.setBounds(0, getHeight() - (int) additionalLeftPadding * 2,
                getWidth(), getHeight());

        calculateLinePath();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) {
            invalidateChildren();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        invalidateChildren();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.drawPoints(points, paint);
        canvas.restore();
        // Re-indenting on every draw keeps rows on the curve even after changes that come from no
        // scroll callback.
        invalidateChildren();
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        super.dispatchDraw(canvas);
        // The gradients are drawn after the children so they fade out rows at both edges.
        topGradient.draw(canvas);
        bottomGradient.draw(canvas);
    }

    private void calculateLinePath() {
        points = new float[(int) height * 2];
        // Each pair of entries holds an x from the parabola and its y. Because y steps by 2, the
        // dots fall on every other pixel row; in straight mode each x is twice the avatar
        // half-width.
        for (int i = 0; i < height; i += 2) {
            points[i] = calculateIndent(i, 4F, 0);
            if (!curvedMode) {
                points[i] = points[i] * 2;
            }
            points[i + 1] = i;
        }
    }

    private void invalidateChildren() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            animateChild(getChildAt(i));
        }
    }

    private void animateChild(View child) {
        View container = null;
        View avatarImage = null;
        Object unknownViewHolder = child.getTag();
        // Only the view holders of these two adapters are recognised. Any other row is left
        // unchanged.
        if (unknownViewHolder instanceof FriendsAdapter.ViewHolder) {
            container = ((FriendsAdapter.ViewHolder) unknownViewHolder).container;
            avatarImage = ((FriendsAdapter.ViewHolder) unknownViewHolder).avatarImage;
        } else if (unknownViewHolder instanceof ConversationsAdapter.ViewHolder) {
            container = ((ConversationsAdapter.ViewHolder) unknownViewHolder).container;
            avatarImage = ((ConversationsAdapter.ViewHolder) unknownViewHolder).avatarImage;
        }
        if (avatarImage != null) {
            avatarWidthHalf = avatarImage.getWidth() / 2;
        }
        if (container != null) {
            int[] containerLocation = new int[2];
            container.getLocationOnScreen(containerLocation);
            int[] listViewLocation = new int[2];
            getLocationOnScreen(listViewLocation);
            // This pushes y further down in proportion to how low the row sits. Example: a row 400
            // px below the list top, in an 800 px list, with a 100 px row gives 400 +
            // 100*(400/800) = 450.
            int containerRelativeY = containerLocation[1] - listViewLocation[1] +
                    (int) (container.getHeight()
                            * ((containerLocation[1] - listViewLocation[1]) / height));
            // A ratio of 6 makes rows peak at a sixth of the width plus padding, while the guide
            // line uses a ratio of 4.
            int indent = (int) calculateIndent(containerRelativeY, 6F, 0);
            container.setPadding(
                    indent,
                    container.getPaddingTop(),
                    container.getPaddingRight(),
                    container.getPaddingBottom()
            );
            float scale = 1f;
            if (curvedMode) {
                // The scale falls linearly from 1 at the top to 0.6 at the bottom. For y = 450 of
                // 800 it is 1 - 0.5625*0.4 = 0.775.
                scale = 1.0f - (((float) containerRelativeY / (float) height) * 0.4f);
            }
            if (avatarImage != null) {
                avatarImage.setPivotY(avatarImage.getHeight() / 2);
                avatarImage.setScaleX(scale);
                avatarImage.setScaleY(scale);
            }
        }
    }

    /**
     * Parabolic indent that is zero at the top and bottom and peaks at width / maxIndentRatio
     * in the middle of the list.
     */
    private float calculateIndent(float indentY, float maxIndentRatio, float shift) {
        float indent;
        // additionalLeftPadding is always added to the curved result. Example: with width 400,
        // ratio 4, height 800, shift 0 and y 400, the result is 4*100*0.5 - 4*100*0.25 = 100, plus
        // padding. In straight mode the result does not depend on y.
        if (curvedMode) {
            float xMax = width / maxIndentRatio;
            float yMax = height - shift;
            indent = (float) (4.0f * xMax * indentY / yMax -
                    4.0f * xMax * Math.pow(indentY, 2.0) / Math.pow(yMax, 2.0)) + additionalLeftPadding;
        } else {
            indent = avatarWidthHalf;
        }
        return indent;
    }

    public void setCurvedMode(boolean curvedMode) {
        this.curvedMode = curvedMode;
        // Recomputes the guide line and redraws at once; the redraw also re-indents the rows.
        calculateLinePath();
        invalidate();
    }

}
