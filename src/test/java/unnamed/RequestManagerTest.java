/*
 * Each test starts the game through AdsTesting and calls NativeBridge's static ad entry points,
 * then advances the looper with AdsTesting.idle. It then checks what the script heard, whether an
 * ad host cached its ad, or the state of the banner views. SunTestSupport is started before each
 * test and finished after it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.calrero.ads.LoadedAd;
import com.calrero.ads.AdListener2;
import com.calrero.fwk.utils.PrefsFactory;
import com.calrero.sun.SunTestSupport;
import com.google.android.gms.ads.AdView;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.NativeBridge;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The script's ad calls on NativeBridge, as the program joins them: SdkCenter, RequestManager and
 * its AdOneRequest, the ad positions with the ad SDK stand-ins, and what the script hears back.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    /**
     * The Robolectric application, used here to write the preference the splash test depends on.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        SunTestSupport.start("");
    }

    @After
    public void tearDown() throws Exception {
        SunTestSupport.finish();
    }

    /**
     * Works on a copy of the statements sent to the script, so removeIf never alters the recorded
     * list. For example, sync, then "onVideoReward(1);", leaves only the reward statement.
     */
    private static List<String> heard() {
        List<String> heard = new ArrayList<>(Cocos2dxJavascriptJavaBridge.sent());
        // Money-state syncs are dropped so the assertions compare only the ad callbacks.
        heard.removeIf(statement -> statement.startsWith("cc.SdkCenter.syncMoneyState"));
        return heard;
    }

    @Test
    public void videoPreloadedByItsDialogAndAskedForWhileLoadingRewardsTheScript() throws Exception {
        AdsTesting.startGame(null);
        NativeBridge.openDialog("Doublebonus");
        AdsTesting.idle();
        // Opening the dialog alone, which starts the preload, tells the script nothing.
        assertEquals(Collections.emptyList(), heard());

        // The dialog's preload is still loading when the video is asked for.
        NativeBridge.openDialog("Vigor");
        NativeBridge.showVideoAds("Doublebonus");
        AdsTesting.idle();

        // List equality fixes the order: the load finishes first, then the reward with 1 follows.
        assertEquals(Arrays.asList("cc.SdkCenter.onVideoAdLoadFinish();", "cc.SdkCenter.onVideoReward(1);"), heard());
    }

    @Test
    public void aVideoNoNetworkFillsTellsTheScriptItFailed() throws Exception {
        // Position 101's order is replaced with two networks whose units are named "fail-1001".
        // The test expects neither to fill, so the script hears a single failure.
        AdsTesting.startGame(ads -> ads.getJSONObject("ads_order").put("101", AdsTesting.order("admob_reward", "fail-1001", "fb_reward", "fail-1001")));
        NativeBridge.loadVideoAds("Doublebonus");
        AdsTesting.idle();

        assertEquals(Collections.singletonList("cc.SdkCenter.onVideoAdLoadFailed();"), heard());
    }

    @Test
    public void gameOverLoadsAndShowsTheFullScreenPosition() throws Exception {
        AdsTesting.startGame(null);
        List<String> full = new ArrayList<>();
        // The listener is added before loading so that both the show and the close on host 1002
        // are recorded.
        AdManager.getInstance().getAdHost(1002).addListener(new AdListener2() {
            @Override
            public void onAdShowed(LoadedAd ad) {
                full.add("shown " + ad.getUnitId());
            }

            @Override
            public void onAdClosed(LoadedAd ad) {
                full.add("closed " + ad.getUnitId());
            }
        });
        NativeBridge.loadAds("Gameover");
        AdsTesting.idle();
        // The full-screen ad must already be cached before showPageAds is called, so the show does
        // not depend on a load.
        assertTrue(AdManager.getInstance().getAdHost(1002).isCached());
        NativeBridge.showPageAds("Gameover");
        AdsTesting.idle();

        assertEquals(Arrays.asList("shown fb-interstitial-1002", "closed fb-interstitial-1002"), full);
    }

    @Test
    public void bannerFillsTheGameSlotAndHidesWithIt() throws Exception {
        AppActivity activity = AdsTesting.startGame(null).get();
        // The slot is the main layout's first child, and the banner is expected as the slot's
        // first child.
        ViewGroup slot = (ViewGroup) activity.getMainLayout().getChildAt(0);
        NativeBridge.loadOrShowBanner("Banner");
        AdsTesting.idle();
        assertTrue(slot.getChildAt(0) instanceof AdView);

        NativeBridge.setBannerVisible(false);
        AdsTesting.idle();
        // Hiding makes the slot INVISIBLE rather than GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, slot.getVisibility());
    }

    @Test
    public void splashOfAReturningPlayerShowsAndClosesForTheScript() throws Exception {
        // This preference is written before the game starts; with it set, isShowSplashAd is
        // expected to return true.
        PrefsFactory.getInstance(app).putBoolean("get_buy_switch", true);
        AdsTesting.startGame(null);
        assertTrue(NativeBridge.isShowSplashAd());
        NativeBridge.enterLoadingScene();
        AdsTesting.idle();
        NativeBridge.enterGameScene();
        AdsTesting.idle();
        assertEquals(Collections.singletonList("cc.SdkCenter.onSplashAdShow();"), heard());

        // Further idling lets the splash close, which appends the close statement after the show
        // statement.
        AdsTesting.idle(5);
        assertEquals(Arrays.asList("cc.SdkCenter.onSplashAdShow();", "cc.SdkCenter.onSplashAdClose();"), heard());
    }

    @Test
    public void aBossBeatenPreloadsTheVideoOfItsRewardDialog() throws Exception {
        AdsTesting.startGame(null);
        NativeBridge.onChallengeBossFish();
        AdsTesting.idle();

        // Beating the boss alone must leave a video cached on host 1001.
        assertTrue(AdManager.getInstance().getAdHost(1001).isCached());
    }
}
