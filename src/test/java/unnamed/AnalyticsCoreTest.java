/*
 * Drives the analytics core that the app starts against the local analytics server. Each assert
 * matches received events by name and field values through AnalyticsServer.awaitEvent with a
 * timeout. Before each test the server is started and a fresh mark is taken, so the matches are
 * narrowed to this test's events. The tests cover common fields, attribution and A/B values,
 * filtering and sampling, one-line helpers, upload retry, session and heartbeat events, the
 * companion wake and the log endpoint. Tests that touch the sun module wrap it in
 * SunTestSupport.start and finish.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.calrero.executor.WakeManager;
import com.calrero.fwk.analy.task.EventTaskManager;
import com.calrero.fwk.utils.FromRecorder;
import com.calrero.sun.SunManager;
import com.calrero.sun.SunTestSupport;
import com.rallevik.cash.AppSdkManager;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import localserver.AnalyticsServer;
import localserver.LocalServer;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The analytics core as the app starts it (AppApplication), against the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsCoreTest {
    /**
     * Milliseconds to wait for an expected event. The checks that an event is absent pass 0
     * instead, and they run only after an awaited event shows that the upload has arrived.
     */
    private static final long WAIT = 15000;
    private Application app;
    private long mark;

    /**
     * Every event of this test's core carries its mark, so the server's events of earlier tests
     * don't count.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AbTestSupport.startServer(app);
        mark = AbTestSupport.markEvents();
    }

    @Test
    public void scriptEventReachesTheServer() throws Exception {
        // AdsSdk is already set up with this application, not one built by the test.
        assertSame(app, AdsSdk.getInstance().getSettings().getContext());
        AdsSdk.getInstance().event("click_HomeIcon").put("eb_key1", 3).send();
        JSONObject event = AnalyticsServer.awaitEvent("click_HomeIcon", WAIT, "mark", mark);
        assertNotNull(event);
        assertEquals(3, event.getInt("eb_key1"));
        // Events sent through AdsSdk.event carry src 513, while EventTracker events and the
        // app_create and app_timer events below carry 511.
        assertEquals(513, event.getInt("src"));
        assertEquals(1001, event.getInt("product_id"));
        assertEquals(app.getPackageName(), event.getString("package_name"));
        assertEquals(1, event.getInt("os"));
        assertFalse(event.getString("uuid").isEmpty());
    }

    @Test
    public void commonPropertiesFollowTheAttributionAndTheAbValue() throws Exception {
        // The A/B status set here comes back as client_ab, and the reported media source comes
        // back as media_source, on a later event.
        AdsSdk.getInstance().setStatus(7);
        FromRecorder recorder = FromRecorder.get(app);
        recorder.setMediaSource("fb_ads");
        recorder.report();
        AdsSdk.getInstance().event("attributed").send();
        assertNotNull(AnalyticsServer.awaitEvent("attributed", WAIT, "mark", mark, "media_source", "fb_ads", "client_ab", 7));
    }

    @Test
    public void repeatedActiveBuyOfTheSameAttributionIsFilteredOut() throws Exception {
        // The second active_buy repeats attr_url u1 and is dropped; the third has a new url and is
        // kept.
        AdsSdk.getInstance().buildEvent("active_buy").put("attr_url", "u1").put("eb_key1", 1).send();
        AdsSdk.getInstance().buildEvent("active_buy").put("attr_url", "u1").put("eb_key1", 2).send();
        AdsSdk.getInstance().buildEvent("active_buy").put("attr_url", "u2").put("eb_key1", 3).send();
        // The last event is awaited first, so the earlier ones have had time to arrive before the
        // 0-wait checks below.
        assertNotNull(AnalyticsServer.awaitEvent("active_buy", WAIT, "mark", mark, "eb_key1", 3));
        assertNotNull(AnalyticsServer.awaitEvent("active_buy", 0, "mark", mark, "eb_key1", 1));
        assertNull(AnalyticsServer.awaitEvent("active_buy", 0, "mark", mark, "eb_key1", 2));
    }

    @Test
    public void oneLineEventsOfSdkCenter() throws Exception {
        EventTracker.track("ic_iap_show", "A");
        // EventTracker sends the value as eb_key1 with src 511.
        assertNotNull(AnalyticsServer.awaitEvent("ic_iap_show", WAIT, "mark", mark, "eb_key1", "A", "src", 511));
    }

    @Test
    public void gameEventHelpersSendTheirFields() throws Exception {
        SunTestSupport.start("");
        try {
            AppSdkManager.getInstance().init(app);
            // The 25000 added is reported below as current_cash 2.5, one ten-thousandth of the
            // stored amount; single_amount keeps the raw 5000.
            RewardManagerFactory.getInstance().addMoney(25000);
            Analytics.logGetCash(3, 5000);
            TrackParams params = new TrackParams.Builder().setPath("5").addParam("g_play_times", "2").build();
            // appendPath joins A to the path 5, giving eb_key1 5A.
            Analytics.logEventWithParams("f_ad_button", params.appendPath("A"));
            JSONObject cash = AnalyticsServer.awaitEvent("get_cash", WAIT, "mark", mark, "eb_key1", 3);
            assertEquals(5000, cash.getLong("single_amount"));
            assertEquals(2.5, cash.getDouble("current_cash"), 0);
            assertNotNull(AnalyticsServer.awaitEvent("f_ad_button", WAIT, "mark", mark, "eb_key1", "5A", "g_play_times", "2"));
        } finally {
            SunTestSupport.finish();
        }
    }

    @Test
    public void sunManagerMarksTheAppOpenedOnAppResumedOnly() throws Exception {
        SunTestSupport.start("");
        try {
            // Only app_resumed sent through StatAgent marks the app as opened; the same name sent
            // through AdsSdk does not.
            AdsSdk.getInstance().event("app_resumed").send();
            assertFalse(SunManager.peekInstance().isOpenedToday(app.getPackageName()));
            StatAgent.newEvent("app_resumed").send();
            assertTrue(SunManager.peekInstance().isOpenedToday(app.getPackageName()));
        } finally {
            SunTestSupport.finish();
        }
    }

    @Test
    public void launcherScreenWakesTheCompanionSunApp() throws Exception {
        String companion = "com.example.companion";
        SunTestSupport.start(companion);
        try {
            SunTestSupport.install(companion);
            ResolveInfo execute = new ResolveInfo();
            execute.activityInfo = new ActivityInfo();
            execute.activityInfo.packageName = companion;
            execute.activityInfo.name = companion + ".Execute";
            // The wake action for the companion package now resolves to its Execute activity, so
            // the launch has a target.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(WakeManager.ACTION_WAKE).setPackage(companion), execute);
            // The tracker is built before AppActivity starts so that it sees the activity's
            // lifecycle.
            new ActivityLifecycleTracker(app);
            AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
            Intent woken = shadowOf(activity).getNextStartedActivity();
            assertEquals(WakeManager.ACTION_WAKE, woken.getAction());
            assertEquals(companion, woken.getPackage());
        } finally {
            SunTestSupport.finish();
        }
    }

    @Test
    public void sampledOutEventIsNotSent() throws Exception {
        // The first event is sent as debug and must not reach the server; the second, sent
        // normally, must.
        AdsSdk.getInstance().event("sampled").put("eb_key1", 1).setDebug(true).send();
        AdsSdk.getInstance().event("sampled").put("eb_key1", 2).send();
        assertNotNull(AnalyticsServer.awaitEvent("sampled", WAIT, "mark", mark, "eb_key1", 2));
        assertNull(AnalyticsServer.awaitEvent("sampled", 0, "mark", mark, "eb_key1", 1));
    }

    @Test
    public void failedUploadKeepsTheEventsForTheNextOne() throws Exception {
        CountDownLatch refused = new CountDownLatch(1);
        // The events endpoint now answers 503 and counts down the latch on its first request.
        LocalServer.register("/analytics/events", exchange -> {
            refused.countDown();
            LocalServer.send(exchange, 503, "");
        });
        AdsSdk.getInstance().createEvent("retried").send();
        EventTaskManager.getInstance().flush();
        assertTrue(refused.await(WAIT, TimeUnit.MILLISECONDS));
        // Starting the server again puts back an endpoint that accepts, so the next flush delivers
        // the event kept from the refused upload.
        AbTestSupport.startServer(app);
        EventTaskManager.getInstance().flush();
        assertNotNull(AnalyticsServer.awaitEvent("retried", WAIT, "mark", mark));
    }

    @Test
    public void foregroundSessionReportsShowResumeCreateAndItsTime() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        assertNotNull(AnalyticsServer.awaitEvent("app_create", WAIT, "mark", mark, "src", 511));
        assertNotNull(AnalyticsServer.awaitEvent("app_show", WAIT, "mark", mark));
        assertNotNull(AnalyticsServer.awaitEvent("app_resumed", WAIT, "mark", mark));
        // After a pause and stop, 11 seconds of looper time pass before app_timer arrives with the
        // session's duration.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        JSONObject timer = AnalyticsServer.awaitEvent("app_timer", WAIT, "mark", mark, "src", 511);
        assertNotNull(timer);
        assertTrue(timer.has("event_duration"));
    }

    @Test
    public void heartbeatReportsActiveAndAlive() throws Exception {
        // 300 ms of looper time lets the heartbeat run for the first time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotNull(AnalyticsServer.awaitEvent("active", WAIT, "mark", mark));
        JSONObject alive = AnalyticsServer.awaitEvent("alive", WAIT, "mark", mark);
        assertNotNull(alive);
        assertTrue(alive.has("install_source"));
        // The heartbeat also leaves an alarm scheduled.
        assertNotNull(shadowOf(app.getSystemService(android.app.AlarmManager.class)).peekNextScheduledAlarm());
    }

    /** With a process suffix configured, the heartbeat runs only while that process of the app is alive. */
    @Test
    public void heartbeatFollowsItsConfiguredProcess() throws Exception {
        // The config object is shared, so the key is removed in finally to keep it out of later
        // tests.
        JSONObject analySdk = AdsSdk.getInstance().getConfig().analySdk;
        analySdk.put("up_db_data_process", ":alive");
        try {
            assertFalse(AliveAlarmReporter.isEnabled(app));
            // The reporter turns on only once a running process with the :alive suffix is listed.
            shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(
                    List.of(new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":alive", 1, null)));
            assertTrue(AliveAlarmReporter.isEnabled(app));
        } finally {
            analySdk.remove("up_db_data_process");
        }
    }

    @Test
    public void logReportIsAnsweredByTheLocalServer() throws Exception {
        // The init report's extra params serve as the log payload.
        String payload = new InitReport(app).getExtraParams().toString();
        LogResponse response = LogResponse.reportLog(payload);
        assertTrue(response.isSuccess());
        assertFalse(response.isFailed());
        JSONObject stored = AnalyticsServer.logs().get(AnalyticsServer.logs().size() - 1);
        assertEquals("init", stored.getString("category"));
        assertEquals(app.getPackageName(), stored.getString("appBundleID"));

        // Once the app id is registered with a different secret, the server refuses the same
        // payload, and the response reports it as failed rather than successful.
        AnalyticsServer.register(AppConfig.getAppId(), "another secret");
        LogResponse refused = LogResponse.reportLog(payload);
        assertFalse(refused.isSuccess());
        assertTrue(refused.isFailed());
    }
}
