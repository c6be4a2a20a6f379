// Stand-in for the ExoPlayer 2 API that cmtracklibrary calls, which the served versions no longer hold.
package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * Media that the player reads through before it reports the end.
 */
public interface MediaSource {

    /**
     * Reads the media whole, in order.
     */
    void load() throws IOException;
}
