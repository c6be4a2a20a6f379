// Stand-in for the ExoPlayer 2 API that cmtracklibrary calls, which the served versions no longer hold.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection implements TrackSelection {

    public static class Factory implements TrackSelection.Factory {
        /**
         * Ignores the meter, unlike ExoPlayer's factory, which keeps it.
         */
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
