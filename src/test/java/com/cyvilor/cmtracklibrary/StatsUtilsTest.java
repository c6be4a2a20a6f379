/*
 * Tests StatsUtils' upload queue under Robolectric, recording each list handed to the callback as
 * its event names. Saving hands every stored row to the callback until uploadSucc, which removes
 * only the rows of that upload. After it, rows wait until start runs once the interval given to
 * setTime, in milliseconds, has passed.
 */
package com.cyvilor.cmtracklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatsUtilsTest {
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 milliseconds, small enough for the int product not to
     * overflow before it widens to long.
     */
    private static final long DAY = 1000 * 60 * 60 * 24;
    private final List<List<String>> uploads = new ArrayList<>();
    private StatsUtils stats;

    @Before
    public void setUp() {
        stats = StatsUtils.getInstance().init(RuntimeEnvironment.getApplication()).setTime(DAY)
                .setCallback(this::record);
    }

    private void record(List<StatsBean> rows) {
        List<String> events = new ArrayList<>();
        for (StatsBean row : rows) {
            events.add(row.getEvent());
        }
        uploads.add(events);
    }

    @Test
    public void savedRowsAreHandedOnUntilUploadSuccThenAfterTheInterval() throws InterruptedException {
        stats.saveData(new StatsBean(null, "open", 1));
        stats.saveData(new StatsBean(null, "close", 2));
        // The second save repeats open, since every stored row is handed on again.
        assertEquals(Arrays.asList(Collections.singletonList("open"), Arrays.asList("open", "close")), uploads);

        stats.uploadSucc();
        stats.saveData(new StatsBean(null, "later", 3));
        assertEquals(2, uploads.size());

        // Sleeping 10 ms makes sure the 5 ms interval set next has passed when start runs.
        Thread.sleep(10);
        stats.setTime(5).start();
        assertEquals(Collections.singletonList("later"), uploads.get(2));
    }

    @Test
    public void nothingIsHandedOnWithoutACallbackOrRows() {
        stats.start();
        assertTrue(uploads.isEmpty());

        stats.setCallback(null).saveData(new StatsBean(null, "kept", 1));
        stats.setCallback(this::record).start();
        assertEquals(Collections.singletonList(Collections.singletonList("kept")), uploads);
    }

    @Test
    public void rowsSavedDuringAnUploadOutliveItsUploadSucc() throws InterruptedException {
        stats.saveData(new StatsBean(null, "uploading", 1));
        stats.setCallback(null).saveData(new StatsBean(null, "waiting", 2));
        stats.uploadSucc();

        Thread.sleep(10);
        stats.setCallback(this::record).setTime(5).start();
        // uploadSucc removed only uploading; waiting, saved after that upload began, was kept for
        // the later start.
        assertEquals(Arrays.asList(Collections.singletonList("uploading"), Collections.singletonList("waiting")), uploads);
    }
}
