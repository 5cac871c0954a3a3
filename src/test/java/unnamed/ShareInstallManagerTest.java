package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.calrero.fwk.utils.DeviceUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import localserver.AnalyticsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The share-install flow as SunProvider starts it: the install's own code, the install referrer,
 * the activation and the reward count, against the local share server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareInstallManagerTest {
    private Application app;
    private String myCode;
    private long mark;

    /** What the stage callback heard: "step n", "result n true|false", "close". */
    private static class Stages implements AdStateListener {
        final List<String> heard = new ArrayList<>();

        @Override
        public void onStep(int step) {
            heard.add("step " + step);
        }

        @Override
        public void onClose() {
            heard.add("close");
        }

        @Override
        public void onProgress(int position, boolean isFinished) {
            heard.add("result " + position + " " + isFinished);
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AbTestSupport.startServer(app);
        // No advertising id under Robolectric: the install's code is its device id.
        myCode = "u-" + DeviceUtils.getDeviceId(app);
        mark = System.nanoTime();
    }

    @Test
    public void invitedInstallActivatesOnceAndGetsItsRewardCount() throws Exception {
        // A friend installed from this install's link before.
        CountDownLatch friend = new CountDownLatch(1);
        new ShareServerAction(app).activate(new ActivateParam(myCode, "u-friend-" + mark, app.getPackageName()), new ActivationListener() {
            @Override
            public void onResult(boolean isSuccess, boolean hasResponse, boolean isFirst, String msg) {
                friend.countDown();
            }

            @Override
            public void onStep(int step) {
            }
        });
        assertTrue(friend.await(10, TimeUnit.SECONDS));
        String invite = "utm_source=share&sac_iref=" + Encryptor.encrypt("u-inviter-" + mark, "UTF-8");

        Stages stages = install(invite);
        assertTrue(stages.heard.toString(), stages.heard.contains("result 1 true"));
        assertTrue(stages.heard.contains("step 3"));
        assertTrue(stages.heard.contains("result 3 true"));
        assertTrue(stages.heard.contains("close"));
        assertTrue(stages.heard.contains("result 5 true"));
        ShareInstallRecord record = new ShareInstallRecord(app);
        assertEquals(myCode, record.getMyCode());
        assertTrue(record.isFinishServerActivate());
        assertTrue(record.isActivateFirstTime());
        assertEquals(1, record.getLocalRewardCount());
        // The event carries the device's uuid, the id in its code.
        assertNotNull(AnalyticsServer.awaitEvent("success_invite_friends", 15000, "uuid", myCode.substring(2)));

        // The same device installs the app again: the server knows its code.
        stages = install(invite);
        assertTrue(stages.heard.toString(), stages.heard.contains("result 3 false"));
        assertFalse(stages.heard.contains("close"));
        record = new ShareInstallRecord(app);
        assertTrue(record.isFinishServerActivate());
        assertFalse(record.isActivateFirstTime());
        assertEquals(1, record.getLocalRewardCount());
    }

    @Test
    public void withoutAPlayStoreNothingIsActivated() throws Exception {
        Stages stages = install(null);
        assertTrue(stages.heard.toString(), stages.heard.contains("result 5 true"));
        assertFalse(stages.heard.contains("step 3"));
        ShareInstallRecord record = new ShareInstallRecord(app);
        assertTrue(record.isActivateAppFinished());
        assertFalse(record.getActivateResult());
        assertNull(record.getInstallReferrerCache());
    }

    @Test
    public void referrerWithoutAValidInviteCodeEndsActivationWithoutARequest() throws Exception {
        String[] referrers = {
                "utm_source=google-play&utm_medium=organic",
                "utm_source=share&sac_iref=" + Encryptor.encrypt("x-" + mark, "UTF-8"),
                "utm_source=share&sac_iref=not-an-encoded-code",
        };
        for (String referrer : referrers) {
            Stages stages = install(referrer);
            assertTrue(referrer + " " + stages.heard, stages.heard.contains("result 3 false"));
            assertFalse(referrer, stages.heard.contains("step 3"));
            assertTrue(referrer, new ShareInstallRecord(app).isActivateAppFinished());
        }
    }

    /**
     * A new install on this device (no share record, a new manager, the given install referrer
     * or no Play Store), run until the reward count (stage 5) and, with a referrer, the activation
     * (stage 3) are done.
     */
    private Stages install(String referrer) throws Exception {
        settle();
        app.getSharedPreferences("ShareInstallRecord", Context.MODE_PRIVATE).edit().clear().commit();
        Field instance = ShareInstallManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        if (referrer != null) {
            PlayStoreReferrer.install(app, referrer);
        }
        Stages stages = new Stages();
        ShareInstallManager.init(app);
        ShareInstallManager.setStageCallback(stages);
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && !(done(stages, 5) && (referrer == null || done(stages, 3)))) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        settle();
        return stages;
    }

    private static boolean done(Stages stages, int stage) {
        return stages.heard.contains("result " + stage + " true") || stages.heard.contains("result " + stage + " false");
    }

    /** Lets the work a manager started finish: the worker, the main looper and the id thread. */
    private static void settle() throws Exception {
        for (int i = 0; i < 5; i++) {
            CountDownLatch worker = new CountDownLatch(1);
            ThreadUtils.postOnWorker(worker::countDown);
            assertTrue(worker.await(5, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
