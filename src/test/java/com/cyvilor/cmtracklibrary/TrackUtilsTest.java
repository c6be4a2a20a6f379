/*
 * Robolectric tests of TrackUtils' message upload queue, recording each list handed to the
 * callback as its contents. Every save hands on all stored rows until uploadSucc removes the rows
 * of that upload. Later rows then wait for a start that comes after the setTime interval, in
 * milliseconds, since that success. The last test checks that StatsUtils keeps its own upload time
 * apart from this one.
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
public class TrackUtilsTest {
    /**
     * 86,400,000 ms, a day; with it, no interval passes while a test runs.
     */
    private static final long DAY = 1000 * 60 * 60 * 24;
    private final List<List<String>> uploads = new ArrayList<>();
    private TrackUtils track;

    @Before
    public void setUp() {
        track = TrackUtils.getInstance().init(RuntimeEnvironment.getApplication()).setTime(DAY)
                .setCallback(this::record);
    }

    private void record(List<MessageFlowBean> rows) {
        List<String> contents = new ArrayList<>();
        for (MessageFlowBean row : rows) {
            contents.add(row.getContent());
        }
        uploads.add(contents);
    }

    @Test
    public void savedRowsAreHandedOnUntilUploadSuccThenAfterTheInterval() throws InterruptedException {
        track.saveData(new MessageFlowBean(null, "sent", 1));
        track.saveData(new MessageFlowBean(null, "received", 2));
        assertEquals(Arrays.asList(Collections.singletonList("sent"), Arrays.asList("sent", "received")), uploads);

        track.uploadSucc();
        track.saveData(new MessageFlowBean(null, "later", 3));
        // No rows are handed on here, because uploadSucc has just run and the one-day interval has
        // not passed.
        assertEquals(2, uploads.size());

        Thread.sleep(10);
        track.setTime(5).start();
        assertEquals(Collections.singletonList("later"), uploads.get(2));
    }

    @Test
    public void nothingIsHandedOnWithoutACallbackOrRows() {
        track.start();
        assertTrue(uploads.isEmpty());

        track.setCallback(null).saveData(new MessageFlowBean(null, "kept", 1));
        // With no uploadSucc yet, start hands on the row kept without a callback, despite the
        // one-day interval.
        track.setCallback(this::record).start();
        assertEquals(Collections.singletonList(Collections.singletonList("kept")), uploads);
    }

    @Test
    public void rowsSavedDuringAnUploadOutliveItsUploadSucc() throws InterruptedException {
        track.saveData(new MessageFlowBean(null, "uploading", 1));
        // Saved with no callback, so it is not part of the upload that the next uploadSucc
        // confirms.
        track.setCallback(null).saveData(new MessageFlowBean(null, "waiting", 2));
        track.uploadSucc();

        Thread.sleep(10);
        track.setCallback(this::record).setTime(5).start();
        assertEquals(Arrays.asList(Collections.singletonList("uploading"), Collections.singletonList("waiting")), uploads);
    }

    @Test
    public void aStatsUploadDoesNotDelayTheMessageUpload() {
        track.setCallback(null).saveData(new MessageFlowBean(null, "waiting", 1));
        // If both shared one upload time, this success would hold back the start below for the
        // one-day interval.
        StatsUtils.getInstance().init(RuntimeEnvironment.getApplication()).uploadSucc();
        track.setCallback(this::record).start();
        assertEquals(Collections.singletonList(Collections.singletonList("waiting")), uploads);
    }
}
