/*
 * Starts the local analytics server and a Play Store referrer whose source is fb and campaign is
 * spring. It clears stored attribution, resets SdkTracker's once-per-process flag and calls init.
 * It then drains the main looper and a worker task before checking FromRecorder, the active_buy
 * event, the Adjust log and the default crash handler.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.calrero.fwk.utils.FromRecorder;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import localserver.AnalyticsServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Attribution as the app starts it: the trackers SdkTracker starts sort the install into
 * FromRecorder, and a bought install reports active_buy to the analytics core and Adjust.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkTrackerTest {

    @Test
    public void installFromAnAdIsSortedAsBoughtAndReportsActiveBuy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AbTestSupport.startServer(app);
        // The nanoTime content makes the referrer unique to this run, so the event awaited below
        // can only match this run's event.
        String referrer = "utm_source=fb&utm_campaign=spring&utm_content=" + System.nanoTime();
        PlayStoreReferrer.install(app, referrer);
        // Stored attribution is cleared so that the install is sorted again from the referrer.
        AttributionTracker.getInstance(app).clearRecord();
        // SdkTracker starts once a process; this app is a new install in the same process.
        Field initialized = SdkTracker.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // The static field is set on a null target, so init runs its full start again.
        initialized.set(null, false);

        SdkTracker.getInstance().init(app);
        // Running the main looper first lets work posted by init move on before the worker check
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch sorted = new CountDownLatch(1);
        // The countdown is queued on the worker behind tasks already posted, and the test fails if
        // it has not run within 5 seconds.
        ThreadUtils.postOnWorker(sorted::countDown);
        assertTrue(sorted.await(5, TimeUnit.SECONDS));

        FromRecorder recorder = FromRecorder.get(app);
        assertEquals("fb", recorder.getMediaSource());
        assertEquals("spring", recorder.getCampaign());
        assertTrue(recorder.isBuy());
        // Waits up to 15000 ms for an active_buy event whose attr_url equals this run's referrer.
        JSONObject event = AnalyticsServer.awaitEvent("active_buy", 15000, "attr_url", referrer);
        assertNotNull(event);
        // consume_time must be at most 3600 * 1000 = 3,600,000 ms, one hour.
        assertTrue(event.getLong("consume_time") <= 3600 * 1000);
        assertTrue(ShadowLog.getLogsForTag("Adjust").get(0).msg.contains("local-active-buy"));
        // The default uncaught-exception handler must belong to the package named here, showing
        // that startup replaced it.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith("com.tencent.bugly"));
    }
}
