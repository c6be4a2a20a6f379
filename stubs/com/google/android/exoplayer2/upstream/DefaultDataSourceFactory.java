// Stand-in for the ExoPlayer 2 API that cmtracklibrary calls, which the served versions no longer hold.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.io.FileInputStream;
import java.util.List;

/**
 * Opens file:///android_asset/&lt;path&gt; from the context's assets, and any other file Uri from the
 * file system. The user agent and bandwidth meter serve network sources, which this stand-in lacks.
 */
public class DefaultDataSourceFactory implements DataSource.Factory {
    private static final String ASSET_FOLDER = "android_asset";
    private final Context context;

    public DefaultDataSourceFactory(Context context, String userAgent, BandwidthMeter bandwidthMeter) {
        this.context = context;
    }

    @Override
    public DataSource createDataSource() {
        return uri -> {
            List<String> segments = uri.getPathSegments();
            if (!segments.isEmpty() && ASSET_FOLDER.equals(segments.get(0))) {
                return context.getAssets().open(String.join("/", segments.subList(1, segments.size())));
            }
            // Any other Uri, http or content included, is read as a local file path, unlike
            // ExoPlayer's DefaultDataSource.
            return new FileInputStream(uri.getPath());
        };
    }
}
