/*
 * Covers the third-party side. setUp installs the companion package as a launchable app and
 * registers CompanionProvider under the companion's authority, and each test starts the module
 * with sun_package_name set to the companion. The tests expect four things: committed bills end up
 * in the provider's held set while the local CoinBillStore empties, a failed bulk insert leaves
 * the bill queued for a later retry on the worker, the rate is read from the provider, and
 * launching the sun app starts its launcher activity and sends an open_day update. The welcome
 * reward dialog is checked to be offered only once.
 */
package com.calrero.sun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.calrero.fwk.utils.ConfigUtils;
import com.lorrabex.sun.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.CoinBillStore;
import unnamed.StatAgent;
import unnamed.ThreadUtils;

/**
 * A third-party app (config sun_package_name = the companion) with the companion installed: its
 * bills go to the companion's provider, its rate comes from there.
 */
@RunWith(RobolectricTestRunner.class)
public class RelayTest {
    /**
     * The instance Robolectric created. Tests set failures on it before start and read held and
     * openDays from it afterwards.
     */
    private CompanionProvider companion;

    @Before
    public void setUp() {
        SunTestSupport.install(SunTestSupport.COMPANION);
        // Registered under "<companion>.sunprovider", the authority through which the module
        // reaches the sun app in these tests.
        companion = Robolectric.setupContentProvider(CompanionProvider.class, SunTestSupport.COMPANION + ".sunprovider");
    }

    @After
    public void tearDown() throws Exception {
        SunTestSupport.finish();
    }

    @Test
    public void theWelcomeRewardIsOfferedOnceAndItsBillGoesToTheSunApp() throws Exception {
        SunTestSupport.start(SunTestSupport.COMPANION);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        // A first launch shows the welcome dialog. results receives the commit outcome only after
        // its bottom button is clicked and the worker runs.
        SunManager.peekInstance().launchWithCallback(activity, results::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("+1000", ((TextView) dialog.findViewById(R.id.number)).getText().toString());
        dialog.findViewById(R.id.bottom).performClick();
        SunTestSupport.idleWorker();

        assertEquals(List.of(true), results);
        assertEquals(1, companion.held.size());
        // Keys are type-taskId-createTime, so this checks the relayed bill's type and task id
        // without depending on its creation time.
        assertTrue(companion.held.iterator().next().startsWith("2-788553741-"));
        // Nothing stays queued locally after a successful relay.
        assertEquals(0, CoinBillStore.getInstance(SunTestSupport.context()).size());

        // Offered once: the next launch shows nothing.
        ShadowDialog.reset();
        // ShadowDialog.reset cleared the latest dialog, so null means this second launch created
        // none.
        SunManager.peekInstance().launchWithCallback(activity, results::add);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noWelcomeRewardLeavesNoDialogUp() throws Exception {
        SunTestSupport.start(SunTestSupport.COMPANION);
        // welcome_reward is changed in the live config, and restart makes the module read it as a
        // new process would.
        ConfigUtils.getJsonConfig(SunTestSupport.context(), "sun").put("welcome_reward", 0);
        SunTestSupport.restart();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SunManager.peekInstance().launchWithCallback(activity, null);
        ShadowLooper.idleMainLooper();
        // A dialog is expected to exist but not be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedRelayIsRetriedLater() throws Exception {
        // The provider throws on its first bulk insert, so the first relay attempt fails and the
        // bill stays in CoinBillStore.
        companion.failures = 1;
        SunTestSupport.start(SunTestSupport.COMPANION);
        new CoinBill(91001, CoinBill.TaskType.NOT_REPEAT).setNumber(300).commit();
        SunTestSupport.idleWorker();
        assertEquals(0, companion.held.size());
        assertEquals(1, CoinBillStore.getInstance(SunTestSupport.context()).size());

        // Advancing the worker looper's clock by 31 seconds runs the delayed retry, which succeeds
        // because failures is now 0.
        SunTestSupport.idleWorkerFor(Duration.ofSeconds(31));
        assertEquals(1, companion.held.size());
        assertEquals(0, CoinBillStore.getInstance(SunTestSupport.context()).size());
    }

    @Test
    public void theRateComesFromTheSunApp() throws Exception {
        SunTestSupport.start(SunTestSupport.COMPANION);
        // 0.25 is CompanionProvider's default rate, distinct from the local first-tier 0.4, so the
        // value shows it came from the provider.
        assertEquals(0.25f, SunManager.peekInstance().getCurrentRate(), 0f);
    }

    @Test
    public void theSunAppIsOpenedAndToldOfTodaysOpening() throws Exception {
        SunTestSupport.start(SunTestSupport.COMPANION);
        SunManager.peekInstance().launchSunApp();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SunTestSupport.COMPANION, started.getComponent().getPackageName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The foreground event that SunManager's interceptor takes marks today, the watcher sends it.
        StatAgent.newEvent("app_resumed").send();
        ShadowLooper.idleMainLooper();
        // A latch posted to ThreadUtils' worker and awaited for up to five seconds gives the
        // open-day update posted there earlier time to run before openDays is read.
        CountDownLatch sent = new CountDownLatch(1);
        ThreadUtils.postOnWorker(sent::countDown);
        assertTrue(sent.await(5, TimeUnit.SECONDS));
        assertEquals(1, companion.openDays.size());
        // The update names this app's package under key_package_Name.
        assertEquals(SunTestSupport.context().getPackageName(), companion.openDays.get(0).getAsString("key_package_Name"));
    }
}
