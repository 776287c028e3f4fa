/*
 * Replaces the action bar's standard title and home icon with a custom layout that holds an image
 * and a title, and looks up those two views for subclasses.
 */
package com.callavik.whoo.activity.base;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.callavik.whoo.R;

/**
 * Shows a custom action bar view with an image and a title, exposed to subclasses as
 * {@link #actionBarImage} and {@link #actionBarTextView}.
 */
public abstract class CustomizedActionbarActivity extends BusActivity {

    protected ImageView actionBarImage;
    protected TextView actionBarTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the content view and actionBar, so it must run first; actionBar is
        // then used without a null check, so this screen needs an action bar.
        super.onCreate(savedInstanceState);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.custom_font_with_picture_actionbar_view);
        actionBarImage = (ImageView) findViewById(R.id.custom_actionbar_image);
        actionBarTextView = (TextView) findViewById(android.R.id.text1);
    }
}
