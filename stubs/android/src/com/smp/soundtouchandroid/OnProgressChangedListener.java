// Stand-in for the SoundTouch player's com.smp.soundtouchandroid.OnProgressChangedListener (a
// native audio player; see README, "stubs/").
package com.smp.soundtouchandroid;

public interface OnProgressChangedListener {

    /**
     * @param position the play position in milliseconds of the track
     */
    void onProgressChanged(int track, double currentPercentage, long position);

    void onTrackEnd(int track);

    void onExceptionThrown(String string);
}
