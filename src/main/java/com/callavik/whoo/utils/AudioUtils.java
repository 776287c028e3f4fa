/*
 * Records microphone audio to a per-conversation file and plays the last recording back through
 * SoundTouch players at preset pitch and tempo, with a second player for one-off clips.
 * startRecording sets lastRecorded, which duration lookup, preset playback, getRecordedFileUri and
 * deleteLastRecord all read, so a recording must exist first. Stopping a recording is deferred
 * through a main-thread handler. Each player runs on its own thread while tempo, pitch and start
 * are set from the caller. currentTempo and currentDiracPitch keep the last chosen preset for
 * callers to read back.
 */
package com.callavik.whoo.utils;

import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.smp.soundtouchandroid.OnProgressChangedListener;
import com.smp.soundtouchandroid.SoundStreamAudioPlayer;
import com.callavik.whoo.model.conversation.ConversationEntry;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class AudioUtils {

    private static final String TAG =  "whoo_" +  AudioUtils.class.getName();

    /**
     * Track ids given to each SoundStreamAudioPlayer; PlayerDestructor receives such an id in
     * onTrackEnd but ignores it.
     */
    private static final int SOUND_LOW_ID = 0;
    private static final int SOUND_NORMAL_ID = 1;
    private static final int SOUND_MID_ID = 2;
    private static final int SOUND_HIGH_ID = 3;
    private static final int SOUND_ONE_SHOT_ID = 4;

    /**
     * Speed multipliers; getCurrentTrackDuration divides by them, so at 0.7 a 10000 ms recording
     * reports 14285 ms.
     */
    public static final float TEMPO_LOW = 0.7f;
    public static final float TEMPO_NORMAL = 1.0f;
    public static final float TEMPO_MID = 1.3f;
    /**
     * The high preset keeps normal speed and changes pitch only.
     */
    public static final float TEMPO_HIGH = TEMPO_NORMAL;

    /**
     * Shifts in semitones, passed to setPitchSemi.
     */
    private static final int PITCH_LOW = -7;
    private static final int PITCH_NORMAL = 0;
    private static final int PITCH_MID = 6;
    private static final int PITCH_HIGH = 10;

    /**
     * Recording is 32 kHz mono; the stop delay is in milliseconds.
     */
    private static final int SAMPLING_RATE = 32000;
    private static final int CHANNELS_COUNT = 1;
    private static final int UNIQUE_CHANNELS_COUNT = 16;
    private static final int RECORDING_STOP_DELAY = 500;

    private final FilePathUtil filePathUtil;
    private final MediaMetadataRetriever mediaMetadataRetriever;

    /**
     * Non-null only while recording or during the stop delay; the stop worker and the failure path
     * in startRecording reset it to null.
     */
    private MediaRecorder mediaRecorder;

    /**
     * Built once and reused by every preset play; only dismissPlayer clears it.
     */
    private SoundStreamAudioPlayer currentPlayer;
    private SoundStreamAudioPlayer oneShotPlayer;
    private Thread playerWorker;
    private Thread oneShotWorker;

    /**
     * Bound to the main looper, so the delayed stop runs on the main thread whatever thread called
     * stopRecording.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private final RecordStopDelayWorker stopDelayWorker = new RecordStopDelayWorker();

    private float currentTempo;
    private float currentDiracPitch;

    /**
     * Empty until the first recording and again after deleteLastRecord.
     */
    private String lastRecorded = "";
    /**
     * Path of the one-shot clip now playing, used to ignore repeat requests for the same file.
     */
    private String currentlyPlaying = "";

    @Inject
    public AudioUtils(FilePathUtil filePathUtil, MediaMetadataRetriever mediaMetadataRetriever) {
        this.filePathUtil = filePathUtil;
        this.mediaMetadataRetriever = mediaMetadataRetriever;
    }

    /**
     * FilePathUtil builds the name from the entry's discussion id and the current time, then
     * prefixes the audio folder.
     */
    private String getRecordedFileName(ConversationEntry conversationEntry) {
        final String discussionID = conversationEntry.getDiscussionID();
        final String audioName = filePathUtil.getAudioRandomName(discussionID);
        return filePathUtil.getFullAudioPath(audioName);
    }

    public float getCurrentTempo() {
        return currentTempo;
    }

    public float getCurrentDiracPitch() {
        return currentDiracPitch;
    }

    /**
     * Returns 0 when the file is missing or carries no duration metadata, otherwise the duration
     * in milliseconds; the injected retriever is reused for every call.
     */
    public int getTrackDuration(String path) {
        int duration = 0;
        final File file = new File(path);
        if (file.exists()) {
           mediaMetadataRetriever.setDataSource(path);
           final String millis = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
           if (!TextUtils.isEmpty(millis)) {
               duration = Integer.parseInt(millis);
           }
        }
        return duration;
    }

    /**
     * For example, a 13000 ms recording at tempo 1.3 yields 10000 ms.
     */
    public int getCurrentTrackDuration(float tempo) {
        final String fileName = getLastRecorded();
        final int generalDuration = getTrackDuration(fileName);
        return (int)(generalDuration / tempo);
    }

    public void startRecording(ConversationEntry conversationEntry) {
        // A recording still in its stop delay is stopped and released now, before it is replaced.
        uiHandler.removeCallbacks(stopDelayWorker);
        stopDelayWorker.run();
        // Each recording gets a fresh file name; the file of the previous recording stays on disk.
        lastRecorded = getRecordedFileName(conversationEntry);
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setAudioSamplingRate(SAMPLING_RATE);
        mediaRecorder.setAudioChannels(CHANNELS_COUNT);
        mediaRecorder.setOutputFile(lastRecorded);
        // Resets pitch and tempo to neutral so the getters describe the unmodified recording.
        currentDiracPitch = 1.0f;
        currentTempo = TEMPO_NORMAL;
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Whether preparing or starting failed (a busy microphone), the recorder is released
            // and the failure rethrown unchecked, so no recording is running afterwards.
            mediaRecorder.release();
            mediaRecorder = null;
            throw new RuntimeException("MediaRecorder not prepared");
        }
    }

    public void stopRecording() {
        currentDiracPitch = 1.0f;
        // The recorder keeps capturing for another 500 ms before the posted worker stops and
        // releases it, unless a new recording starts first.
        uiHandler.postDelayed(stopDelayWorker, RECORDING_STOP_DELAY);
    }

    /**
     * Each preset stores its pitch and tempo before playing, so the getters report the preset last
     * played.
     */
    public void playLow() {
        currentDiracPitch = PITCH_LOW;
        currentTempo = TEMPO_LOW;
        playInternal(SOUND_LOW_ID);
    }

    public void playNormal() {
        currentDiracPitch = PITCH_NORMAL;
        currentTempo = TEMPO_NORMAL;
        playInternal(SOUND_NORMAL_ID);
    }

    public void playMidHigh() {
        currentDiracPitch = PITCH_MID;
        currentTempo = TEMPO_MID;
        playInternal(SOUND_MID_ID);
    }

    public void playHigh() {
        currentDiracPitch = PITCH_HIGH;
        currentTempo = TEMPO_HIGH;
        playInternal(SOUND_HIGH_ID);
    }

    /**
     * Always plays the file from the last recording.
     */
    private void playInternal(int soundID) {
        startPlaying(soundID, getLastRecorded(), currentTempo, currentDiracPitch);
    }

    /**
     * Clearing currentlyPlaying lets the same file be requested again. If stop throws, the catch
     * only logs and oneShotPlayer stays set, but the worker thread is still interrupted and
     * dropped.
     */
    public void stopCurrentOneShot() {
        if (oneShotPlayer != null) {
            try {
                currentlyPlaying = "";
                oneShotPlayer.stop();
                Log.d(TAG, "stopCurrentOneShot #1");
                oneShotPlayer = null;
            } catch (NullPointerException e) {
                Log.d(TAG, "stopCurrentOneShot #2");
                Log.d(TAG, e.getMessage());
            }
        }

        if (oneShotWorker != null) {
            oneShotWorker.interrupt();
            Log.d(TAG, "stopCurrentOneShot #3");
            oneShotWorker = null;
        }
    }

    /**
     * Pauses and rewinds instead of stopping, so the player and its thread stay alive for reuse by
     * startPlaying; a finished player is left untouched.
     */
    public void stopCurrent() {
        if (currentPlayer != null &&
                !currentPlayer.isFinished()) {
            try {
                currentPlayer.pause();
                currentPlayer.seekTo(0);
            } catch (NullPointerException e) {
                Log.d(TAG, e.getMessage());
            }
        }
    }

    /**
     * Rewinds any running playback, builds the player only if none exists (normal tempo, pitch
     * 1.0), then applies the requested tempo and pitch before starting. If construction throws
     * IOException, the trace is printed and currentPlayer stays null.
     */
    private void startPlaying(int id, String fileName, float tempo, float pitch) {
        try {
            Log.d(TAG, "startPlaying #0");

            stopCurrent();

            Log.d(TAG, "startPlaying #1");

            // An existing player keeps the file it was built with and ignores fileName, so
            // dismissPlayer must run before a newer recording can be heard.
            if (currentPlayer == null) {

                Log.d(TAG, "startPlaying #2");

                currentPlayer = new SoundStreamAudioPlayer(id, fileName, TEMPO_NORMAL, 1.0f);
                Log.d(TAG, "startPlaying #3");

                // The player is a Runnable whose loop runs on this thread, while tempo, pitch and
                // start calls come from the caller's thread.
                playerWorker = new Thread(currentPlayer);
                Log.d(TAG, "startPlaying #4");

                playerWorker.start();
                Log.d(TAG, "startPlaying #5");
            }

            currentPlayer.setTempo(tempo);
            Log.d(TAG, "startPlaying #6");

            currentPlayer.setPitchSemi(pitch);
            Log.d(TAG, "startPlaying #7");

            currentPlayer.start();
            Log.d(TAG, "startPlaying #8");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A request for the clip already playing is ignored. Any other file stops the current clip
     * first, and because that sets oneShotPlayer to null, a new player is normally built on every
     * call.
     */
    public void playOneShotSound(String fileName, float tempo, float pitch) {
        if (!fileName.equals(currentlyPlaying)) {
            try {
                Log.d(TAG, "playOneShotSound #1");

                stopCurrentOneShot();
                currentlyPlaying = fileName;

                if (oneShotPlayer == null) {

                    Log.d(TAG, "playOneShotSound #2");

                    oneShotPlayer = new SoundStreamAudioPlayer(SOUND_ONE_SHOT_ID, fileName, TEMPO_NORMAL, 1.0f);

                    Log.d(TAG, "playOneShotSound #3");

                    oneShotWorker = new Thread(oneShotPlayer);

                    Log.d(TAG, "playOneShotSound #4");

                    oneShotWorker.start();
                    Log.d(TAG, "playOneShotSound #5");

                    // When the clip ends, the listener stops the one-shot player and rewinds the
                    // main player.
                    oneShotPlayer.setOnProgressChangedListener(new PlayerDestructor(this));

                    Log.d(TAG, "playOneShotSound #6");
                }

                oneShotPlayer.setTempo(tempo);
                Log.d(TAG, "playOneShotSound #7");

                oneShotPlayer.setPitchSemi(pitch);
                Log.d(TAG, "playOneShotSound #8");

                oneShotPlayer.start();
                Log.d(TAG, "playOneShotSound #9");

            } catch (IOException e) {
                // Cleared so that a retry with the same file is not ignored.
                currentlyPlaying = "";
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the plain file path as it is, so the Uri has no scheme.
     */
    public Uri getRecordedFileUri() {
        return Uri.parse(lastRecorded);
    }

    /**
     * Stops and drops the main player so the next preset play builds a new one; the worker thread
     * is interrupted, but its reference is kept.
     */
    public void dismissPlayer() {
        if (currentPlayer != null) {
            currentPlayer.stop();
            currentPlayer = null;
        }
        if (playerWorker != null) {
            playerWorker.interrupt();
        }
    }

    /**
     * Dismisses playback before deleting the file, clears lastRecorded, and returns File.delete's
     * result.
     */
    public boolean deleteLastRecord() {
        dismissPlayer();
        final File recordFile = new File(lastRecorded);
        lastRecorded = "";
        return recordFile.delete();
    }

    private String getLastRecorded() {
        return lastRecorded;
    }

    /**
     * No-op base class, so subclasses override only the callbacks they need.
     */
    private static abstract class SimpleOnProgressChangedListener implements OnProgressChangedListener {

        @Override
        public void onProgressChanged(int track, double currentPercentage, long position) {

        }

        @Override
        public void onTrackEnd(int track) {

        }

        @Override
        public void onExceptionThrown(String string) {

        }
    }

    /**
     * Holds AudioUtils weakly, so the listener kept by the player does not keep AudioUtils
     * reachable.
     */
    private static final class PlayerDestructor extends SimpleOnProgressChangedListener {

        private WeakReference<AudioUtils> audioUtilsWeakReference;

        private PlayerDestructor(AudioUtils audioUtils) {
            audioUtilsWeakReference = new WeakReference<AudioUtils>(audioUtils);
        }

        @Override
        public void onTrackEnd(int track) {
            super.onTrackEnd(track);
            final AudioUtils audioUtils = audioUtilsWeakReference.get();
            if (audioUtils != null) {
                audioUtils.stopCurrentOneShot();
                audioUtils.stopCurrent();
            }
        }
    }

    /**
     * Does nothing when no recorder exists and nulls the field after releasing it, so a second
     * run, such as the direct call in startRecording, is harmless.
     */
    private final class RecordStopDelayWorker implements Runnable {

        @Override
        public void run() {
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }
}
