// Stand-in for the ExoPlayer 2 API that cmtracklibrary calls, which the served versions no longer hold.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads its media on the Looper of the thread that called prepare, then tells its listeners that
 * playback ended, or that a source failed. Sound output is a device and is not rebuilt.
 */
public class SimpleExoPlayer implements Player {
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private boolean released;

    SimpleExoPlayer() {
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /**
     * Starts playback later, so that listeners added right after this call are told.
     */
    public void prepare(MediaSource mediaSource) {
        new Handler(Looper.myLooper()).post(() -> play(mediaSource));
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Stops playback and drops the listeners.
     */
    public void release() {
        released = true;
        listeners.clear();
    }

    private void play(MediaSource mediaSource) {
        if (released) {
            return;
        }
        try {
            mediaSource.load();
        } catch (IOException e) {
            ExoPlaybackException error = new ExoPlaybackException(e);
            for (EventListener listener : new ArrayList<>(listeners)) {
                listener.onPlayerError(error);
            }
            return;
        }
        // Reports ENDED even when playWhenReady is false and skips the buffering and ready states,
        // unlike ExoPlayer, which waits in READY until playWhenReady is true.
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, STATE_ENDED);
        }
    }
}
