package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.calrero.fwk.utils.FromRecorder;
import com.happy.fishing.fungame.fish.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.AbTestSupport;
import unnamed.ConfigManager;

@RunWith(RobolectricTestRunner.class)
public class BuySwitchMagagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BuySwitchMagager switches = BuySwitchMagager.getInstance();

    @Before
    public void setUp() throws Exception {
        AbTestSupport.freshStart(app);
    }

    /** Starts the switch request, then waits until the switch manager has heard the fetched config. */
    private void startAndHearConfig() throws Exception {
        switches.start(1861, app);
        AbTestSupport.settle();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Without network the loading may be skipped at once (reason 1), and the no-network tip shows until closed. */
    @Test
    public void noNetworkGivesReasonOneAndTheTip() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        switches.start(1861, app);
        assertTrue(switches.isReady());
        assertEquals(1, switches.getReason());
        assertTrue(switches.isFirstOpen());

        Activity activity = Robolectric.setupActivity(Activity.class);
        assertTrue(switches.showNetworkTipIfNeed(activity));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof NetworkTipDialog && tip.isShowing());
        tip.findViewById(R.id.network_close).performClick();
        assertFalse(tip.isShowing());
    }

    /** No config for the id within 5 s: reason 2. */
    @Test
    public void configTimeoutGivesReasonTwo() throws Exception {
        switches.start(4242, app); // an id the server has no config for
        idleFor(4);
        assertFalse(switches.isReady());
        idleFor(1);
        assertTrue(switches.isReady());
        assertEquals(2, switches.getReason());
        AbTestSupport.await(() -> ConfigManager.getInstance().getConfig(1861, BuyAB.class) != null);
    }

    /** A buy user with the switch open skips at once: reason 4. */
    @Test
    public void buyUserWithSwitchOpenGivesReasonFour() throws Exception {
        FromRecorder.get(app).setFirstBuyUser(true);
        startAndHearConfig();
        assertTrue(switches.isReady());
        assertEquals(4, switches.getReason());
    }

    /** A buy user with the switch closed waits the loading time: reason 5. */
    @Test
    public void buyUserWithSwitchClosedGivesReasonFive() throws Exception {
        AbTestSupport.serve("{\"1861\":[{\"ji_open\":0,\"loading_time\":3}]}");
        FromRecorder.get(app).setFirstBuyUser(true);
        startAndHearConfig();
        assertFalse(switches.isReady());
        idleFor(3);
        assertEquals(5, switches.getReason());
    }
}
