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
public class ExoplayerUtils {
    /**
     * Folder prefixes inside assets. Index 0 is the default for the overloads that take no folder.
     * Each ends with "/" because the file name is appended directly after it.
     */
    private static List<String> mVolumeType = new ArrayList<>();

    static {
        mVolumeType.add("VoicesBank/Normal/");
        mVolumeType.add("VoicesBank/Double/");
        mVolumeType.add("VoicesBank/Triple/");
    }

    /**
     * Same as the list overload below, with the default folder at index 0.
     */
    public static void play(Context context, List<String> voiceList, final AudioPlayUtils.PlaybackCallback callback) {
        play(context, mVolumeType.get(0), voiceList, callback);
    }

    /**
     * Builds one source per list entry and concatenates them in list order, so the files play back
     * to back. The callback fires once, when the last file has ended or on the first error.
     */
    public static void play(Context context, String volume, List<String> voiceList, final AudioPlayUtils.PlaybackCallback callback) {
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // Final local so the anonymous listener can release it; nothing else holds a reference to
        // this player.
        final SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);

        // Produces DataSource instances through which media data is loaded.
        DefaultBandwidthMeter dataBandwidthMeter = new DefaultBandwidthMeter();
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, "cyvilor"), dataBandwidthMeter);

        Collection<MediaSource> mediaSources = new ArrayList<>();
        for (int i = 0; i < voiceList.size(); i++) {
            MediaSource videoSource = new ExtractorMediaSource.Factory(
                    dataSourceFactory).createMediaSource(Uri.parse("file:///android_asset/" + volume + voiceList.get(i)));
            mediaSources.add(videoSource);
        }

        // The concatenation keeps the order of mediaSources, which is the order of voiceList.
        ConcatenatingMediaSource concatenatedSource = new ConcatenatingMediaSource();
        concatenatedSource.addMediaSources(mediaSources);

        // Prepare the player with the source.
        player.setPlayWhenReady(true);
        // playWhenReady was set true just before, so playback starts as soon as enough is
        // buffered, with no separate start call.
        player.prepare(concatenatedSource);
        // Only the end and error callbacks act. The others only write a log line at error level
        // under the tag "ExoplayerUtils".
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
                // With a concatenated source, STATE_ENDED comes only after the last item finishes.
                // The player is released first, so the callback runs with it already released.
                if (playbackState == Player.STATE_ENDED) {
                    Log.e("ExoplayerUtils", "STATE_ENDED");
                    player.release();
                    callback.onPlaySuccess();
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
                player.release();
                // Reports the cause's toString(), which is its class name followed by its message.
                // The player is released before the callback.
                callback.onPlayFail(error.getCause().toString());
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
    public static void play(Context context, String voice, final AudioPlayUtils.PlaybackCallback callback) {
        play(context, mVolumeType.get(0), voice, callback);
    }

    /**
     * Same pipeline as the list overload, but with one source and no concatenation.
     */
    public static void play(Context context, String volume, String voice, final AudioPlayUtils.PlaybackCallback callback) {
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        final SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);

        // Produces DataSource instances through which media data is loaded.
        DefaultBandwidthMeter dataBandwidthMeter = new DefaultBandwidthMeter();
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, "cyvilor"), dataBandwidthMeter);

        MediaSource videoSource = new ExtractorMediaSource.Factory(
                dataSourceFactory).createMediaSource(Uri.parse("file:///android_asset/" + volume + voice));

        // Prepare the player with the source.
        player.setPlayWhenReady(true);
        // Playback starts once prepared because playWhenReady is already true.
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
                    // Here the callback runs before the player is released, the reverse of the
                    // order in the list overload.
                    callback.onPlaySuccess();
                    player.release();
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
                // Here too the failure is reported before the release, and the player is still
                // live while the callback runs.
                callback.onPlayFail(error.getCause().toString());
                player.release();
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
