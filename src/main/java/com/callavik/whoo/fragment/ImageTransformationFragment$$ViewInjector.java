/*
 * Binds the fragment's layout views to its fields and its click handlers to the buttons. inject
 * looks up each view by id in source, casts it to the field's type and assigns it; four of the
 * filter buttons fill a field and also receive a listener, while the reset button only receives a
 * listener. reset nulls the same fields so the fragment no longer holds views of a destroyed
 * layout.
 */
package com.callavik.whoo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.callavik.whoo.R;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import com.callavik.whoo.views.ProgressFrameLayout;

public class ImageTransformationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.callavik.whoo.fragment.ImageTransformationFragment target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field or method when the id is
    // missing from source; a view of another type fails at the cast on the next line.
    view = finder.findRequiredView(source, R.id.image_transformation_whoo_image, "field 'whooImageView'");
    target.whooImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image_transformation_gpu_image, "field 'gpuImageView'");
    target.gpuImageView = (GPUImageView) view;
    view = finder.findRequiredView(source, R.id.seek_bar_gpu_image_transformation, "field 'seekBar'");
    target.seekBar = (SeekBar) view;
    view = finder.findRequiredView(source, R.id.button_blur, "field 'blurProgressLayout' and method 'onBlurButtonClicked'");
    target.blurProgressLayout = (ProgressFrameLayout) view;
    // Each listener calls back into target, which is final so the anonymous class can capture it;
    // DebouncingOnClickListener filters out rapid repeated clicks before forwarding to doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBlurButtonClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_pixellate, "field 'pixellateProgressLayout' and method 'onPixelateButtonClicked'");
    target.pixellateProgressLayout = (ProgressFrameLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPixelateButtonClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_pinch, "field 'pinchProgressLayout' and method 'onPinchButtonClicked'");
    target.pinchProgressLayout = (ProgressFrameLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPinchButtonClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_saturation, "field 'saturationProgressLayout' and method 'onSaturationButtonClicked'");
    target.saturationProgressLayout = (ProgressFrameLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSaturationButtonClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_reset, "method 'onResetButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The reset handler takes no view, so the clicked view is not passed on.
          target.onResetButtonClicked();
        }
      });
  }

  public static void reset(com.callavik.whoo.fragment.ImageTransformationFragment target) {
    // Listeners set in inject stay attached to the views; only the field references are cleared
    // here.
    target.whooImageView = null;
    target.gpuImageView = null;
    target.seekBar = null;
    target.blurProgressLayout = null;
    target.pixellateProgressLayout = null;
    target.pinchProgressLayout = null;
    target.saturationProgressLayout = null;
  }
}
