package com.callavik.whoo.external.gpuimage;

/**
 * Native YUV conversion helpers for GPUImage, loaded from
 * the 'gpuimage-library' native library.
 */

public class GPUImageNativeLibrary {

    static {
        // Runs once when the class is first used; throws UnsatisfiedLinkError if the library
        // cannot be loaded.
        System.loadLibrary("gpuimage-library");
    }

    public static native void YUVtoARBG(byte[] yuv, int width, int height, int[] out);

    public static native void YUVtoRBGA(byte[] yuv, int width, int height, int[] out);
}
