/*
 * Checks how AttributionTracker sorts a media source into the FromRecorder's bean (organic, other
 * or bought), that a second-class source is not overwritten, and when listeners hear of the
 * report.
 */
package com.calrero.fwk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AttributionTracker;
import unnamed.ThreadUtils;

@RunWith(RobolectricTestRunner.class)
public class FromRecorderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void trackerSortsTheSourceAndTheRecordTellsItsKind() throws Exception {
        AttributionTracker tracker = AttributionTracker.getInstance(context);
        // The tracker loads the record on the worker: wait for it.
        CountDownLatch loaded = new CountDownLatch(1);
        ThreadUtils.postOnWorker(loaded::countDown);
        assertTrue(loaded.await(5, TimeUnit.SECONDS));

        FromRecorder recorder = FromRecorder.get(context);
        tracker.clearRecord();
        // With the record cleared, the bean reads as organic.
        assertEquals(FromBean.Type.organic, recorder.getBean().type);

        List<String> ready = new ArrayList<>();
        recorder.addListener(r -> ready.add(r.getMediaSource()), true);
        // A listener added before any report is not called yet.
        assertTrue(ready.isEmpty());

        tracker.reset().setMediaSource("organic").dispatchByMediaSource();
        assertEquals(FromBean.Type.organic, recorder.getBean().type);
        // A second-class source is recorded once: a later one keeps the first.
        tracker.reset().setMediaSource("af_other").dispatchByMediaSource();
        assertEquals("organic", recorder.getMediaSource());
        tracker.clearRecord();
        // Only after clearing does af_other get recorded, and it is typed as other, which is not a
        // buy.
        tracker.reset().setMediaSource("af_other").dispatchByMediaSource();
        assertEquals(FromBean.Type.other, recorder.getBean().type);
        assertFalse(recorder.isBuy());

        // A paid source such as fb makes the install a buy and keeps its campaign.
        tracker.reset().setMediaSource("fb").setCampaign("spring").dispatchByMediaSource();
        assertTrue(recorder.isBuy());
        assertEquals("spring", recorder.getCampaign());
        tracker.report();
        // The report calls the waiting listener with the current media source.
        assertEquals("fb", ready.get(0));

        // A listener added after the report hears of it at once when it asks to.
        recorder.addListener(r -> ready.add("late"), true);
        // The late listener runs during addListener, so its entry lands second.
        assertEquals("late", ready.get(1));
    }
}
