// Stand-in for ExoPlayer 2, which no registry here serves: only what cmtracklibrary calls.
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
