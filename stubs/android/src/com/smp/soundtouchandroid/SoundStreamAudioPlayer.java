// Stand-in for the SoundTouch player's com.smp.soundtouchandroid.SoundStreamAudioPlayer (a native
// audio player with tempo and pitch shifting; see README, "stubs/"). It plays no sound: run()
// moves the play position through the track's duration in real time (faster or slower with the
// tempo) while started, and tells its listener the progress and the track's end on the main
// thread. At the end it is finished until start() plays it again from the beginning; after stop()
// (or an interrupt) run() returns and the player is done.
package com.smp.soundtouchandroid;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class SoundStreamAudioPlayer implements Runnable {

    private static final long TICK_MS = 50;
    /** Duration assumed per byte when the file tells none: 32 kbit/s, i.e. 4 bytes a millisecond. */
    private static final long BYTES_PER_MS = 4;

    private final int id;
    private final long durationMs;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OnProgressChangedListener listener;
    private float tempo;
    private long positionMs;
    private boolean playing;
    private boolean finished;
    private boolean stopped;

    /**
     * pitchSemi is not kept.
     */
    public SoundStreamAudioPlayer(final int id, final String fileName, final float tempo, final float pitchSemi)
            throws IOException {
        this.id = id;
        this.tempo = tempo;
        // throws FileNotFoundException (an IOException) when the file can't be opened
        new FileInputStream(fileName).close();
        // No audio is decoded. The duration comes from the file's metadata or, if that fails, from
        // its size: 400000 bytes give 100000 ms.
        this.durationMs = readDuration(fileName);
    }

    private static long readDuration(final String fileName) {
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(fileName);
            final String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (millis != null && !millis.isEmpty()) {
                return Long.parseLong(millis);
            }
        } catch (final RuntimeException e) {
            // not a media file the retriever reads: fall back to the file's size
        } finally {
            try {
                retriever.release();
            } catch (final IOException | RuntimeException ignored) {
                // nothing to release
            }
        }
        return new File(fileName).length() / BYTES_PER_MS;
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                while (!stopped) {
                    if (!playing) {
                        wait();
                        continue;
                    }
                    wait(TICK_MS);
                    if (!playing) {
                        continue;
                    }
                    // Each 50 ms tick adds 50 × tempo ms, so tempo 1.5 adds 75. The long cast
                    // truncates, so a tempo below 0.02 never moves the position.
                    positionMs = Math.min(durationMs, positionMs + (long) (TICK_MS * tempo));
                    report(false);
                    if (positionMs >= durationMs) {
                        playing = false;
                        finished = true;
                        report(true);
                    }
                }
            }
        } catch (final InterruptedException e) {
            stop();
        }
    }

    private void report(final boolean end) {
        final OnProgressChangedListener target = listener;
        if (target == null) {
            return;
        }
        final long position = positionMs;
        final double percentage = durationMs == 0 ? 100.0 : 100.0 * position / durationMs;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (end) {
                    target.onTrackEnd(id);
                } else {
                    target.onProgressChanged(id, percentage, position);
                }
            }
        });
    }

    public synchronized void start() {
        if (stopped) {
            return;
        }
        if (finished) {
            positionMs = 0;
            finished = false;
        }
        playing = true;
        notifyAll();
    }

    public synchronized void pause() {
        playing = false;
        notifyAll();
    }

    public synchronized void stop() {
        playing = false;
        finished = true;
        stopped = true;
        notifyAll();
    }

    /**
     * @param position the new play position in milliseconds
     */
    public synchronized void seekTo(final long position) {
        positionMs = Math.max(0, Math.min(durationMs, position));
    }

    public synchronized boolean isFinished() {
        return finished;
    }

    public synchronized void setTempo(final float tempo) {
        this.tempo = tempo;
    }

    /**
     * The stand-in plays no sound, so the pitch changes nothing.
     */
    public void setPitchSemi(final float pitchSemi) {
    }

    public synchronized void setOnProgressChangedListener(final OnProgressChangedListener listener) {
        this.listener = listener;
    }
}
