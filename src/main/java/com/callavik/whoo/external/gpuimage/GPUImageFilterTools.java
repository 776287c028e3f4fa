/*
 * Builds one of four GPUImage filters from a FilterType and wraps a filter in a FilterAdjuster
 * that drives its parameters from a 0–100 style percentage. FilterAdjuster picks the matching
 * Adjuster subclass by runtime type, binds the filter to it, and forwards adjust, reset and
 * adjustCoordinates to it. Each Adjuster maps the percentage linearly into its own parameter range
 * through range(). A filter of any other type leaves the adjuster null, so every forwarded call
 * becomes a no-op and canAdjust() reports false.
 */
package com.callavik.whoo.external.gpuimage;

import android.content.Context;
import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import com.callavik.whoo.external.gpuimage.filter.GPUImagePinchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/**
 * Creates GPUImage filters by type and provides a Filter Adjuster
 * for changing their parameters.
 */
public class GPUImageFilterTools {

    /**
     * A null type makes the switch throw NullPointerException; the default branch is reached only
     * by a FilterType constant that has no case here.
     */
    public static GPUImageFilter createFilterForType(final Context context, final FilterType type) {
        GPUImageFilter filter;
        switch (type) {
            case PIXELATION:
                filter = new GPUImagePixelationFilter();
                break;
            case SATURATION:
                // Starts at 1.0, the same saturation that SaturationAdjuster.reset() restores.
                filter = new GPUImageSaturationFilter(1.0f);
                break;
            case GAUSSIAN_BLUR:
                filter = new GPUImageGaussianBlurFilter();
                break;
            case PINCH:
                filter = new GPUImagePinchFilter(); //we used default params, not provided..
                break;
            default:
                throw new IllegalStateException("No filter of that type!");
        }
        return filter;
    }

    public enum FilterType {
        PIXELATION, GAUSSIAN_BLUR, PINCH, SATURATION
    }

    /**
     * FilterAdjuster provides adjusting filters according to its type.
     */
    public static class FilterAdjuster {

        public final Adjuster<? extends GPUImageFilter> adjuster;

        /**
         * The first matching instanceof branch wins; a null filter matches none and leaves the
         * adjuster null.
         */
        public FilterAdjuster(final GPUImageFilter filter) {
            if (filter instanceof GPUImagePixelationFilter) {
                // filter() binds the filter, sets the centre to (0.5, 0.5) and returns the
                // adjuster itself, so creation and binding happen in one expression.
                adjuster = new PixelationAdjuster().filter(filter);
            } else if (filter instanceof GPUImageGaussianBlurFilter) {
                adjuster = new GaussianBlurAdjuster().filter(filter);
            } else if (filter instanceof GPUImagePinchFilter) {
                adjuster = new PinchAdjuster().filter(filter);
            } else if (filter instanceof GPUImageSaturationFilter) {
                adjuster = new SaturationAdjuster().filter(filter);
            } else {
                adjuster = null;
            }
        }

        public boolean canAdjust() {
            return adjuster != null;
        }

        public void adjust(int adjustValue) {
            if (adjuster != null) {
                adjuster.adjust(adjustValue);
            }
        }

        /**
         * Reset adjusting state.
         */
        public void reset() {
            if (adjuster != null) {
                adjuster.reset();
            }
        }

        /**
         * Adjust coordinates in scenarios where the filter has a center point such as pinch distortion.
         */
        public void adjustCoordinates(float x, float y) {
            if (adjuster != null) {
                adjuster.adjustCoordinates(x, y);
            }
        }

        /**
         * Abstract class for adjusting filters with coordinates.
         *
         * @param <T> Class object of GPUImageFilter.
         */
        public abstract class Adjuster<T extends GPUImageFilter> {
            /**
             * x and y hold the centre point; they start at 0.5 each time filter() is called.
             */
            private T filter;
            private float x;
            private float y;

            @SuppressWarnings("unchecked")
            public Adjuster<T> filter(final GPUImageFilter filter) {
                // The cast is unchecked and erased, so a mismatched filter would only fail when a
                // subclass calls a method on getFilter().
                this.filter = (T) filter;
                x = 0.5f;
                y = 0.5f;
                return this;
            }

            public T getFilter() {
                return this.filter;
            }

            public void adjustCoordinates(float x, float y) {
                this.x = x;
                this.y = y;
            }

            public PointF getCoordinates() {
                // A fresh PointF is returned each time, so callers changing it do not alter the
                // stored x and y.
                return new PointF(x, y);
            }

            public abstract void adjust(int percentage);

            public abstract void reset();

            /**
             * Linear mapping without clamping: 50 over 0..8 gives 8 * 50 / 100 + 0 = 4.0, while
             * 150 would give 12.0.
             */
            protected float range(final int percentage, final float start, final float end) {
                return (end - start) * percentage / 100.0f + start;
            }

            /**
             * Integer division truncates: 33 over 1..15 gives 14 * 33 = 462, then 462 / 100 = 4,
             * plus 1 = 5.
             */
            protected int range(final int percentage, final int start, final int end) {
                return (end - start) * percentage / 100 + start;
            }
        }

        public class SaturationAdjuster extends Adjuster<GPUImageSaturationFilter> {
            @Override
            public void adjust(int percentage) {
                // With the 0..8 range, a percentage of 12.5 gives 1.0, the reset value.
                getFilter().setSaturation(range(percentage, 0.0f, 8.0f));
            }

            @Override
            public void reset() {
                getFilter().setSaturation(1);
            }
        }

        public class PixelationAdjuster extends Adjuster<GPUImagePixelationFilter> {
            @Override
            public void adjust(int percentage) {
                // The range 1..15 yields a pixel size of 1 at 0 and 15 at 100.
                getFilter().setPixel(range(percentage, 1.0f, 15.0f));
            }

            @Override
            public void reset() {
                getFilter().setPixel(1);
            }
        }

        public class GaussianBlurAdjuster extends Adjuster<GPUImageGaussianBlurFilter> {
            @Override
            public void adjust(int percentage) {
                getFilter().setBlurSize(range(percentage, 0.0f, 2.5f));
            }

            @Override
            public void reset() {
                getFilter().setBlurSize(0.0f);
            }
        }

        public class PinchAdjuster extends Adjuster<GPUImagePinchFilter> {
            @Override
            public void adjust(int percentage) {
                // Scale moves from -0.5 to 0.8 and crosses zero near 38.5 percent (0.5 / 1.3);
                // radius grows from 0 to 0.35; the centre is reapplied so the latest stored
                // coordinates take effect.
                getFilter().setScale(range(percentage, -0.5f, 0.8f));
                getFilter().setRadius(range(percentage, 0f, 0.35f));
                getFilter().setCenter(getCoordinates());
            }

            @Override
            public void reset() {
                // Reset clears scale and radius and recentres the filter, but it leaves the stored
                // x and y unchanged, so the next adjust() moves the centre back to them.
                getFilter().setScale(0.0F);
                getFilter().setRadius(0.0F);
                getFilter().setCenter(new PointF(0.5F, 0.5F));
            }

            @Override
            public void adjustCoordinates(float x, float y) {
                super.adjustCoordinates(x, y);
                // Pushing the centre here updates the live filter at once, without waiting for
                // another adjust() call.
                getFilter().setCenter(getCoordinates());
            }
        }
    }
}
