package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;

import localserver.AnalyticsServer;
import unnamed.AbTestSupport;

/** The A/B switches, the server time and the block dialog as the script gets them: AppActivity started, then NativeBridge calls. */
@RunWith(RobolectricTestRunner.class)
public class NativeBridgeSwitchesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AbTestSupport.freshStart(app);
        SdkCenter.s_instance = new SdkCenter();
    }

    /** Launches the game and waits until its fetches have reached all their listeners. */
    private static void launchAndHearConfig() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        AbTestSupport.settle();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * First launch: no splash, the loading waits the fetched loading time (8 s: reason 3, told by starup_enter);
     * the next launch skips it at once (reason 0) and shows the splash; test mode follows the flag.
     */
    @Test
    public void loadingDecisionComesFromTheFetch() throws Exception {
        long mark = AbTestSupport.markEvents();
        launchAndHearConfig();
        assertTrue(NativeBridge.isFirstOpenGame());
        assertFalse(NativeBridge.isShowSplashAd());
        assertEquals(0, NativeBridge.getTestMode());
        assertEquals(0, NativeBridge.getProjectType());
        assertEquals(2, NativeBridge.getRateShowState());
        assertFalse(NativeBridge.allowSkipLoading());
        idleFor(7);
        assertFalse(NativeBridge.allowSkipLoading());
        idleFor(1);
        assertTrue(NativeBridge.allowSkipLoading());
        assertEquals(3, BuySwitchMagager.getInstance().getReason());
        assertNotNull(AnalyticsServer.awaitEvent("starup_enter", 15000, "mark", mark, "eb_key1", 3));

        ShadowLog.setLoggable("testmode", Log.DEBUG);
        Robolectric.buildActivity(AppActivity.class).setup();
        assertFalse(NativeBridge.isFirstOpenGame());
        assertTrue(NativeBridge.isShowSplashAd());
        assertTrue(NativeBridge.allowSkipLoading());
        assertEquals(0, BuySwitchMagager.getInstance().getReason());
        assertEquals(1, NativeBridge.getTestMode());
    }

    /** Server time and the money/rate switches (shipped data: both open) come with the fetch; the time runs on from the server's. */
    @Test
    public void serverTimeAndSwitchesComeFromTheFetch() throws Exception {
        launchAndHearConfig();
        NativeBridge.requestVerifyServerTime();
        int serverTime = NativeBridge.getServerTime();
        assertTrue(Math.abs(serverTime - System.currentTimeMillis() / 1000) < 60);
        assertTrue(NativeBridge.isShowRealMoney());
        assertTrue(NativeBridge.isFunRateOpen());

        idleFor(3600);
        NativeBridge.requestVerifyServerTime();
        assertEquals(serverTime + 3600, NativeBridge.getServerTime(), 1);
    }

    /** refuse_switch 1 in the fetched config: entering the loading scene puts up the block dialog. */
    @Test
    public void refuseSwitchBlocks() throws Exception {
        AbTestSupport.serve("{\"1861\":[{\"refuse_switch\":1}]}");
        launchAndHearConfig();
        NativeBridge.enterLoadingScene();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof InteceptDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** vpn_refuse_switch 1 (shipped data) blocks a VPN user only. */
    @Test
    public void vpnSwitchBlocksVpnUsers() throws Exception {
        launchAndHearConfig();
        NativeBridge.enterLoadingScene();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof InteceptDialog);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        NativeBridge.enterLoadingScene();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof InteceptDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
