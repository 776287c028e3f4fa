/*
 * Builds a header view for an action mode that shows only a logo. Every constructor runs the same
 * setup: it sizes the view to the parent's full width with wrapped height, then adds the logo
 * image as its one child.
 */
package com.callavik.whoo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.callavik.whoo.R;

public class ActionModeCustomView extends FrameLayout {


    private static final String TAG = "whoo_" + ActionModeCustomView.class.getName();


    public ActionModeCustomView(Context context) {
        super(context);
        init(context);
    }

    public ActionModeCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ActionModeCustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        ImageView whooLogo = new ImageView(context);
        whooLogo.setImageResource(R.drawable.header_logo);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The logo hugs the left edge and is centred vertically. A margin, read in pixels from a
        // dimension resource, pushes it to the right.
        logoParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        logoParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.whoo_logo_action_mode_left_margin);

        whooLogo.setLayoutParams(logoParams);

        addView(whooLogo);
    }

}
