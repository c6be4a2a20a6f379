/*
 * Robolectric tests that play voice files through ExoplayerUtils and PlayInstance and count the
 * callback's successes and failures. Playback is posted to the main looper, so every test starts
 * playing, idles that looper with runMainLooper, and only then checks the counts. The tests check
 * that a list ends in one success, that a PlayInstance can play twice, and that a missing file
 * ends in onPlayFail with the exception text.
 */
package com.cyvilor.cmtracklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> failures = new ArrayList<>();
    private int successes;
    private final AudioPlayUtils.PlaybackCallback callback = new AudioPlayUtils.PlaybackCallback() {
        @Override
        public void onPlaySuccess() {
            successes++;
        }

        @Override
        public void onPlayFail(String error) {
            failures.add(error);
        }
    };

    private static void runMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exoplayerUtilsPlaysAListFromTheDefaultFolderToOneSuccess() {
        ExoplayerUtils.play(context, Arrays.asList("one.wav", "two.wav"), callback);
        // Without idling, the posted playback never runs and successes stays 0.
        runMainLooper();
        assertEquals(1, successes);
        assertTrue(failures.isEmpty());
    }

    @Test
    public void playInstancePlaysFromANamedFolderAndThenAgain() {
        PlayInstance playInstance = new PlayInstance(context, callback);
        playInstance.play("VoicesBank/Double/", "one.wav");
        runMainLooper();
        assertEquals(1, successes);

        playInstance.play("VoicesBank/Double/", "one.wav");
        runMainLooper();
        assertEquals(2, successes);
        assertTrue(failures.isEmpty());
    }

    @Test
    public void aVoiceTheAssetsLackEndsInOnPlayFail() {
        ExoplayerUtils.play(context, "missing.wav", callback);
        // one.wav loads but missing.wav fails, so this list gives one failure and no success.
        new PlayInstance(context, callback).play(Arrays.asList("one.wav", "missing.wav"));
        runMainLooper();
        assertEquals(0, successes);
        assertEquals(2, failures.size());
        for (String failure : failures) {
            // Neither call names a folder, so the message shows that VoicesBank/Normal/ is the
            // default one.
            assertEquals("java.io.FileNotFoundException: VoicesBank/Normal/missing.wav", failure);
        }
    }
}
