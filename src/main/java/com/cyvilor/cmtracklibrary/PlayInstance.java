/*
 * Plays bundled asset audio with ExoPlayer like ExoplayerUtils, but as an object that keeps the
 * context, the callback and the current playback in fields. A caller supplies the context and
 * callback through a constructor or getInstance, then calls a play overload. That overload builds
 * a player and asset sources, stores them in the fields and starts playback. When the listener
 * sees the end or an error, releaseAndReport releases the player, clears the fields and calls the
 * callback. play uses the context and releaseAndReport uses the callback, so both need to be set
 * before play.
 */
package com.cyvilor.cmtracklibrary;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 播放 assets 中的本地音频
 * VoicesBank/Normal/
 * VoicesBank/Double/
 * VoicesBank/Triple/
 */
public class PlayInstance {
    /**
     * Folder prefixes in assets. Index 0 is the default used by the overloads that take no folder,
     * and each prefix ends with "/" so the file name is appended directly.
     */
    private static List<String> mVolumeType = new ArrayList<>();

    static {
        mVolumeType.add("VoicesBank/Normal/");
        mVolumeType.add("VoicesBank/Double/");
        mVolumeType.add("VoicesBank/Triple/");
    }
    /**
     * These fields hold only the current playback. Each play call overwrites them, and
     * releaseAndReport releases and clears whatever they hold at that moment, so one instance
     * serves one playback at a time.
     */
    TrackSelector trackSelector;
    SimpleExoPlayer player;
    Collection<MediaSource> mediaSources;
    MediaSource videoSource;
    /**
     * Used to create the player and the data source factory in each play call.
     */
    private Context context;
    /**
     * Called only by releaseAndReport, once per playback.
     */
    private AudioPlayUtils.PlaybackCallback callback;

    /**
     * Result codes for releaseAndReport. Only SUCCESS selects onPlaySuccess. Any other value
     * reports a failure.
     */
    private static final int FAIL = 0;
    private static final int SUCCESS = 1;

    /**
     * Leaves context and callback null; set both through getInstance before calling play.
     */
    public PlayInstance() {
    }

    /**
     * Sets only the context; the callback still needs getInstance before play.
     */
    public PlayInstance(Context context) {
        this.context = context;
    }

    public PlayInstance(Context context, AudioPlayUtils.PlaybackCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * Returns this object, not a shared instance. It sets both fields for chaining, for example
     * new PlayInstance().getInstance(ctx, cb).play("a.mp3").
     */
    public PlayInstance getInstance(Context context, AudioPlayUtils.PlaybackCallback callback) {
        this.callback = callback;
        this.context = context;
        return this;
    }

    // Releases the player and reports the result to the callback.
    private void releaseAndReport(int result, String error) {
        // Requires a non-null player. It is called only from the listener of the playback that
        // created the current player.
        player.release();
        player = null;
        mediaSources = null;
        trackSelector = null;
        videoSource = null;
        // The error text is ignored on success; the listeners pass "" there.
        if (result == SUCCESS) {
            callback.onPlaySuccess();
        } else {
            callback.onPlayFail(error);
        }
    }

    /**
     * Same as the overload below, with the default folder at index 0.
     */
    public void play(List<String> voiceList) {
        play(mVolumeType.get(0), voiceList);
    }

    /**
     * Builds one source per entry into the field mediaSources and plays them back to back in list
     * order. Success is reported once, after the last file ends.
     */
    public void play(String volume, List<String> voiceList) {
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // Kept in a field so releaseAndReport, called from the listener, can reach and release it.
        player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);

        // Produces DataSource instances through which media data is loaded.
        DefaultBandwidthMeter dataBandwidthMeter = new DefaultBandwidthMeter();
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, "cyvilor"), dataBandwidthMeter);

        mediaSources = new ArrayList<>();
        for (int i = 0; i < voiceList.size(); i++) {
            MediaSource videoSource = new ExtractorMediaSource.Factory(
                    dataSourceFactory).createMediaSource(Uri.parse("file:///android_asset/" + volume + voiceList.get(i)));
            mediaSources.add(videoSource);
        }

        // Concatenation keeps the order of mediaSources, which is the order of voiceList.
        ConcatenatingMediaSource concatenatedSource = new ConcatenatingMediaSource();
        concatenatedSource.addMediaSources(mediaSources);

        // Prepare the player with the source.
        player.setPlayWhenReady(true);
        // playWhenReady is already true, so playback starts as soon as the source is prepared.
        player.prepare(concatenatedSource);
        // Only the end and error handlers act, both through releaseAndReport. The others only log
        // at error level under the tag "ExoplayerUtils", the same tag the other class uses.
        player.addListener(new Player.DefaultEventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                super.onTimelineChanged(timeline, manifest, reason);
                Log.e("ExoplayerUtils", "onTimelineChanged");
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                super.onTracksChanged(trackGroups, trackSelections);
                Log.e("ExoplayerUtils", "onTracksChanged");
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                super.onLoadingChanged(isLoading);
                Log.e("ExoplayerUtils", "onLoadingChanged");
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                super.onPlayerStateChanged(playWhenReady, playbackState);
                Log.e("ExoplayerUtils", "onPlayerStateChanged");
                // With a concatenated source, STATE_ENDED arrives only after the last item has
                // played.
                if (playbackState == Player.STATE_ENDED) {
                    Log.e("ExoplayerUtils", "STATE_ENDED");
                    releaseAndReport(SUCCESS, "");
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                super.onRepeatModeChanged(repeatMode);
                Log.e("ExoplayerUtils", "onRepeatModeChanged");
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                super.onShuffleModeEnabledChanged(shuffleModeEnabled);
                Log.e("ExoplayerUtils", "onShuffleModeEnabledChanged");
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                super.onPlayerError(error);
                Log.e("ExoplayerUtils", "onPlayerError");
                // Reports the text of the error's cause. releaseAndReport releases the player
                // before the callback runs.
                releaseAndReport(FAIL, error.getCause().toString());
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                super.onPositionDiscontinuity(reason);
                Log.e("ExoplayerUtils", "onPositionDiscontinuity");
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                super.onPlaybackParametersChanged(playbackParameters);
                Log.e("ExoplayerUtils", "onPlaybackParametersChanged");
            }

            @Override
            public void onSeekProcessed() {
                super.onSeekProcessed();
                Log.e("ExoplayerUtils", "onSeekProcessed");
            }
        });
    }

    /**
     * Same as the single-file overload below, with the default folder at index 0.
     */
    public void play(String voice) {
        play(mVolumeType.get(0), voice);
    }

    /**
     * Single-file overload. It keeps the source in the field videoSource, which releaseAndReport
     * clears.
     */
    public void play(String volume, String voice) {
        // Same player setup as the list overload, stored in the same fields.
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);

        // Produces DataSource instances through which media data is loaded.
        DefaultBandwidthMeter dataBandwidthMeter = new DefaultBandwidthMeter();
        // Same asset-capable data source factory as in the list overload.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, "cyvilor"), dataBandwidthMeter);

        videoSource = new ExtractorMediaSource.Factory(
                dataSourceFactory).createMediaSource(Uri.parse("file:///android_asset/" + volume + voice));

        // Prepare the player with the source.
        player.setPlayWhenReady(true);
        // Playback starts once prepared, because playWhenReady is already true.
        player.prepare(videoSource);
        // As in the list overload, only the end and error handlers act; the rest only log.
        player.addListener(new Player.DefaultEventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                super.onTimelineChanged(timeline, manifest, reason);
                Log.e("ExoplayerUtils", "onTimelineChanged");
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                super.onTracksChanged(trackGroups, trackSelections);
                Log.e("ExoplayerUtils", "onTracksChanged");
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                super.onLoadingChanged(isLoading);
                Log.e("ExoplayerUtils", "onLoadingChanged");
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                super.onPlayerStateChanged(playWhenReady, playbackState);
                Log.e("ExoplayerUtils", "onPlayerStateChanged");
                if (playbackState == Player.STATE_ENDED) {
                    Log.e("ExoplayerUtils", "STATE_ENDED");
                    // Releases the player and clears the fields, including videoSource, before
                    // reporting success.
                    releaseAndReport(SUCCESS, "");
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                super.onRepeatModeChanged(repeatMode);
                Log.e("ExoplayerUtils", "onRepeatModeChanged");
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                super.onShuffleModeEnabledChanged(shuffleModeEnabled);
                Log.e("ExoplayerUtils", "onShuffleModeEnabledChanged");
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                super.onPlayerError(error);
                Log.e("ExoplayerUtils", "onPlayerError");
                // Reports the cause's toString(), its class name followed by its message, after
                // the player has been released.
                releaseAndReport(FAIL, error.getCause().toString());
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                super.onPositionDiscontinuity(reason);
                Log.e("ExoplayerUtils", "onPositionDiscontinuity");
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                super.onPlaybackParametersChanged(playbackParameters);
                Log.e("ExoplayerUtils", "onPlaybackParametersChanged");
            }

            @Override
            public void onSeekProcessed() {
                super.onSeekProcessed();
                Log.e("ExoplayerUtils", "onSeekProcessed");
            }
        });
    }

}
