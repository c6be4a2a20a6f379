// Stand-in for the ExoPlayer 2 API that cmtracklibrary calls, which the served versions no longer hold.
package com.google.android.exoplayer2.trackselection;

/**
 * Has no selectTracks, unlike ExoPlayer's TrackSelector.
 */
public abstract class TrackSelector {
}
