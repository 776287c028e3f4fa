/*
 * Blurs a copy of a bitmap with a separable box blur. fastblur copies the pixels into an int array
 * and applies boxBlur three times in each direction: rows into a second buffer, then columns back.
 * It then writes the result into the copy.
 */
package com.callavik.whoo.utils;

import android.graphics.Bitmap;

import javax.inject.Inject;

/**
 * Blurs bitmaps in memory with three passes of a box blur, which come close to a Gaussian blur.
 */
public class BlurUtils {

    /**
     * Three box passes make each output pixel a weighted average over 3 * (2r + 1) - 2 pixels per
     * direction. For r = 2 that is 13.
     */
    private static final int PASSES = 3;

    @Inject
    public BlurUtils() {
    }

    /**
     * @param source the bitmap to blur; it is left unchanged
     * @param radius the box radius in pixels; below 1 the copy is returned unblurred
     * @return a blurred copy, or null for a null source
     */
    public Bitmap fastblur(Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        // The copy is mutable ARGB_8888, so setPixels below works on it, and the 32-bit pixel
        // layout matches the channel shifts in boxBlur.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Two arrays of width * height ints: a 1000x1000 bitmap needs about 8 MB more on top of
        // the copy.
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < PASSES; pass++) {
            // rows into buffer, then columns back into pixels
            boxBlur(pixels, buffer, width, height, 1, width, radius);
            // For columns, the roles swap: there are width lines, each height pixels long.
            // Neighbours are width apart and lines are 1 apart. In a 4-wide image, column 1 reads
            // 1, 5, 9 and so on.
            boxBlur(buffer, pixels, height, width, width, 1, radius);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours along one direction. The image is read as lines
     * of length pixels; step is the distance between neighbours in a line and
     * lineStep the distance between the starts of two lines. Edge pixels are repeated.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
        // Integer division by window truncates each channel, so repeated passes can only lower
        // values slightly, never raise them.
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // The first window is centred on pixel 0. With radius 2, clamping gives in[0] three
            // times plus in[1] and in[2].
            for (int i = -radius; i <= radius; i++) {
                int pixel = in[start + clamp(i, length) * step];
                // The unsigned shift keeps alpha in 0..255. A signed shift would make values from
                // 128 up negative.
                a += pixel >>> 24;
                r += (pixel >> 16) & 0xff;
                g += (pixel >> 8) & 0xff;
                b += pixel & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // Sliding the window: the pixel at i - radius leaves and i + radius + 1 enters, so
                // the sums become the window for i + 1 in constant time, whatever the radius.
                int leaving = in[start + clamp(i - radius, length) * step];
                int entering = in[start + clamp(i + radius + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int index, int length) {
        // Indices before 0 read the first pixel and indices from length on read the last, so edges
        // are repeated rather than darkened.
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }
}
