// Stand-in for the ExoPlayer 2 API that cmtracklibrary calls, which the served versions no longer hold.
package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * A failure during playback; getCause() is the IOException of the source that failed.
 */
public class ExoPlaybackException extends Exception {
    /**
     * Public and source-only here, unlike ExoPlayer, which builds these through static factories.
     */
    public ExoPlaybackException(IOException cause) {
        super(cause);
    }
}
