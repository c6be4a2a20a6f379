/*
 * Only nests the callback interface; PlaybackTest counts its two calls to check ExoplayerUtils and
 * PlayInstance.
 */
package com.cyvilor.cmtracklibrary;

public class AudioPlayUtils {

    /**
     * Told once when a playback ends, or when it fails with the text of the cause.
     */
    public interface PlaybackCallback {
        void onPlaySuccess();

        void onPlayFail(String error);
    }
}
