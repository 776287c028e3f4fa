/*
 * Adds device behaviour that the test runtime lacks, through Robolectric shadows that a test lists
 * in @Config: a microphone whose recording is a file copied into the recorder's output, a duration
 * read from an MPEG-4 movie header, and GPUImage returning its bitmap without rendering. hear and
 * busy set static state that every Microphone instance reads when it starts.
 */
package com.callavik.whoo;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Parts of the device that Robolectric leaves out, as Robolectric shadows that a test (and
 * {@link StartApp}) names in its {@code @Config(shadows = ...)}: the microphone, the media
 * framework reading a recording's duration, and the GL renderer.
 */
public final class DeviceShadows {

    /**
     * volatile, because tests set these fields from the test thread while the app may start a
     * recorder on another thread.
     */
    private static volatile File heard;
    private static volatile boolean busy;

    private DeviceShadows() {
    }

    /** What the microphone hears from now on: a sound file, MPEG-4 audio as the app records. */
    public static void hear(File sound) {
        // null means recordings stay as the base shadow leaves them.
        heard = sound;
    }

    /** Whether another app holds the microphone: recording then fails to start, as on a device. */
    public static void busy(boolean microphoneBusy) {
        busy = microphoneBusy;
    }

    /** A MediaRecorder whose output file, once it starts recording, holds what the microphone hears. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            if (busy) {
                // Throws before super.start, so a failed start leaves the recorder in its prior
                // state, and stop then also fails, as it would on a device.
                throw new RuntimeException("start failed.");
            }
            super.start();
            // The sound is copied only after start succeeds and only when an output path was set,
            // so the file exists from the moment recording begins.
            if (heard != null && getOutputPath() != null) {
                try {
                    Files.copy(heard.toPath(), new File(getOutputPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        /** As on a device, a recorder that is not recording can't be stopped. */
        @Implementation
        @Override
        protected void stop() {
            // Rejects stop in any state other than recording, such as prepared or already stopped,
            // instead of accepting it quietly.
            if (getState() != STATE_RECORDING) {
                throw new IllegalStateException("stop called in an invalid state: " + getState());
            }
            super.stop();
        }
    }

    /** A MediaMetadataRetriever that reads an MPEG-4 file's duration from its movie header (mvhd). */
    @Implements(MediaMetadataRetriever.class)
    public static class MediaFiles extends ShadowMediaMetadataRetriever {
        private String path;

        @Implementation
        @Override
        protected void setDataSource(String path) {
            // The path is kept so that duration can read the file itself later.
            this.path = path;
            super.setDataSource(path);
        }

        @Implementation
        @Override
        protected String extractMetadata(int key) {
            String value = super.extractMetadata(key);
            // The file is parsed only when the base shadow has no duration for this path, so a
            // duration a test registers with the base shadow still takes precedence.
            return value == null && key == MediaMetadataRetriever.METADATA_KEY_DURATION && path != null ? duration() : value;
        }

        private String duration() {
            try {
                ByteBuffer file = ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath()));
                // Starts at offset 4 because a box's four-byte type follows its four-byte size;
                // the first match is used.
                for (int at = 4; at + 32 <= file.limit(); at++) {
                    if (file.getInt(at) == 0x6d766864) { // "mvhd": version, flags, times, time scale, duration
                        // Version 1 stores the creation and modification times in 8 bytes each,
                        // which moves the time scale from offset 16 to 24 and the duration from 20
                        // to 28, with the duration 8 bytes wide.
                        boolean longTimes = file.get(at + 4) == 1;
                        long scale = file.getInt(at + (longTimes ? 24 : 16)) & 0xffffffffL;
                        long length = longTimes ? file.getLong(at + 28) : file.getInt(at + 20) & 0xffffffffL;
                        // Converts time-scale units to milliseconds. For example, a duration of
                        // 88200 with a time scale of 44100 gives "2000".
                        return String.valueOf(length * 1000 / scale);
                    }
                }
            } catch (IOException e) {
                // no such file: no duration
            }
            return null;
        }
    }

    /**
     * The GL renderer, which Robolectric has not (no EGL): GPUImage hands back the picture it holds
     * as it is, without drawing its filter over it.
     */
    @Implements(GPUImage.class)
    public static class Renderer {
        @RealObject
        private GPUImage gpuImage;

        @Implementation
        protected Bitmap getBitmapWithFilterApplied() {
            // Reads GPUImage's private currentBitmap field by reflection and returns that bitmap
            // as it is.
            return ReflectionHelpers.getField(gpuImage, "currentBitmap");
        }
    }
}
