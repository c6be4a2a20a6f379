// Stand-in for the ExoPlayer 2 API that cmtracklibrary calls, which the served versions no longer hold.
package com.google.android.exoplayer2.source;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Plays its sources one after another, in the order they were added.
 */
public class ConcatenatingMediaSource implements MediaSource {
    private final List<MediaSource> mediaSources = new ArrayList<>();

    public void addMediaSources(Collection<MediaSource> mediaSources) {
        this.mediaSources.addAll(mediaSources);
    }

    /**
     * ExoPlayer's MediaSource has no load method; here each source reads itself.
     */
    @Override
    public void load() throws IOException {
        for (MediaSource mediaSource : mediaSources) {
            mediaSource.load();
        }
    }
}
