/*
 * Finds the required image view in source, stores it in target.picture and sends its long presses
 * to onImageLongClick, whose return value tells whether the press was consumed.
 */
package com.callavik.whoo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.callavik.whoo.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ViewPictureActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.callavik.whoo.activity.ViewPictureActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_picture_image_view, "field 'picture' and method 'onImageLongClick'");
    target.picture = (ImageViewTouch) view;
    view.setOnLongClickListener(new android.view.View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        return target.onImageLongClick();
      }
      });
  }

  /**
   * reset drops the view reference, so the target no longer holds the view.
   */
  public static void reset(com.callavik.whoo.activity.ViewPictureActivity target) {
    target.picture = null;
  }
}
