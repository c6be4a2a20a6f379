// Stand-in for ExoPlayer 2, which no registry here serves: only what cmtracklibrary calls.
package com.google.android.exoplayer2;

public class Timeline {
}
