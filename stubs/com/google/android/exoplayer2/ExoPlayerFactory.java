// Stand-in for the ExoPlayer 2 API that cmtracklibrary calls, which the served versions no longer hold.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        // Ignores both arguments, unlike ExoPlayer, which builds renderers and uses the selector.
        return new SimpleExoPlayer();
    }
}
