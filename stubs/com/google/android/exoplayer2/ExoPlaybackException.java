// Stand-in for ExoPlayer 2, which no registry here serves: only what cmtracklibrary calls.
package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * A failure during playback; getCause() is the IOException of the source that failed.
 */
public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(IOException cause) {
        super(cause);
    }
}
