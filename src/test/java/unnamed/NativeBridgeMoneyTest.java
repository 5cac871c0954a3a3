/*
 * Drives the NativeBridge calls the game script makes on an AppActivity started by
 * AdsTesting.startGame, taps through the resulting dialogs, and checks three results. These are
 * the script calls captured by Cocos2dxJavascriptJavaBridge, the balance held by
 * RewardManagerFactory, and the coin bills SunManager holds for this app. Helpers advance the main
 * looper by whole seconds, read the latest dialog, and tap a view and then let the delayed, worker
 * and posted-back work finish. heard() drains the captured calls, so each assertion sees only what
 * came after the one before it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.calrero.sun.CompanionProvider;
import com.calrero.sun.SunManager;
import com.calrero.sun.SunTestSupport;
import com.rallevik.cash.R;
import com.rallevik.cash.view.activity.MoneyExchangeActivity;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.NativeBridge;
import org.cocos2dx.javascript.NormalABBean;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The money jobs as the script drives them: NativeBridge calls on the started AppActivity, through
 * SdkCenter to the reward dialogs, the ledger, the coin bills and the cash-out entrance, and what
 * the script hears back.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeBridgeMoneyTest {
    /**
     * The red-fly script call that several expected replies begin with, ahead of their balance
     * sync.
     */
    private static final String FLY = "cc.SdkCenter.showRedFlyEffect()";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Singleton ledger, read directly to compare balances with what the script was told.
     */
    private final RewardManagerFactory ledger = RewardManagerFactory.getInstance();
    /**
     * Kept so one test can replay the activity lifecycle and check the sync sent on return.
     */
    private ActivityController<AppActivity> game;

    /** The game started afresh as the sun product ("") or a third-party app of that sun app. */
    private void startGame(String sunPackage) throws Exception {
        SunTestSupport.start(sunPackage);
        // Back-to-back videos: the video position's pause between shows is wall time.
        game = AdsTesting.startGame(ads -> ads.getJSONArray("positions").getJSONObject(0).put("split_time", 0));
    }

    @After
    public void tearDown() throws Exception {
        SunTestSupport.finish();
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock by that many seconds and runs whatever falls due; 0
        // runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The dialog the last call showed. */
    private static Dialog shown() {
        // idle(0) runs first, so a dialog the call posted is showing before it is read.
        idle(0);
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(Dialog dialog, int id) {
        // After the click, the order is: 1 s for delayed steps, then the worker, then idle(0).
        // Without the final idle, work the worker posted back to the main looper would still be
        // queued at the assertions.
        dialog.findViewById(id).performClick();
        idle(1);
        SunTestSupport.idleWorker();
        idle(0);
    }

    /**
     * The close button shows by 2 s after the dialog, its image opaque. A tap while it is still
     * transparent does nothing (Robolectric ends the delayed fade at once, so the test makes it so).
     */
    private static void closeShowsLater(Dialog dialog, int id) {
        ImageView close = dialog.findViewById(id);
        idle(3);
        assertEquals(1f, close.getAlpha(), 0f);
        assertEquals(255, close.getImageAlpha());
        close.setAlpha(0f);
        close.performClick();
        assertTrue(dialog.isShowing());
        // Restored so the close button responds to any later tap.
        close.setAlpha(1f);
    }

    /** The accept bar fills after the reward page fades in; a tap then closes the dialog. */
    private static void accept(Dialog dialog) {
        // Five seconds covers the fade-in and the bar fill before the accept tap.
        idle(5);
        tap(dialog, R.id.wp_reward_accept2);
    }

    private List<String> heard() {
        // Takes the captured calls and clears the capture.
        List<String> heard = Cocos2dxJavascriptJavaBridge.sent();
        Cocos2dxJavascriptJavaBridge.clear();
        return heard;
    }

    private long billsOfThisApp() {
        // Bills are totalled under this app's package name.
        return SunManager.peekInstance().getRecordTotalByKey(app.getPackageName());
    }

    @Test
    public void bossRewardOpensByVideoTheFirstAsACoinBillThenOnTheLedger() throws Exception {
        startGame("");
        NativeBridge.showBossFishReward(1);
        Dialog first = shown();
        closeShowsLater(first, R.id.img_boss_reward_close);
        tap(first, R.id.img_boss_reward_open_parent);
        accept(first);
        assertEquals(Arrays.asList(FLY, "cc.SdkCenter.syncMoneyState(15000,15000)", "cc.SdkCenter.onCheckShowEvaluateGuide(2);"), heard());
        assertEquals(15000, billsOfThisApp());

        // The second boss reward raises the synced balance to 30000, but bills stay at 15000. Only
        // the first reward became a bill; the second was credited to the ledger alone.
        NativeBridge.showBossFishReward(1);
        Dialog next = shown();
        // This dialog is opened through its animation parent rather than the open button.
        tap(next, R.id.ff_anime_parent);
        accept(next);
        assertEquals(Arrays.asList(FLY, "cc.SdkCenter.syncMoneyState(30000,30000)", "cc.SdkCenter.onCheckShowEvaluateGuide(2);"), heard());
        assertEquals(15000, billsOfThisApp());
    }

    @Test
    public void redFishCreditsOnOpenDoublesByVideoAndTheFirstLevelAsACoinBill() throws Exception {
        startGame("");
        NativeBridge.showRedFishReward(7, 2);
        Dialog dialog = shown();
        closeShowsLater(dialog, R.id.img_normal_reward_close);
        tap(dialog, R.id.img_normal_reward_open);
        // The balance after opening is taken as once. The double tap must bring it to exactly 2 *
        // once, and the sync repeats that value twice.
        long once = ledger.getCurrentMoney();
        idle(5);
        tap(dialog, R.id.btn_reward_double);
        assertEquals(2 * once, ledger.getCurrentMoney());
        accept(dialog);
        assertEquals(Arrays.asList(FLY, "cc.SdkCenter.syncMoneyState(" + 2 * once + "," + 2 * once + ")",
                "cc.SdkCenter.onCheckShowEvaluateGuide(1);"), heard());

        // With arguments 1, 1 the opening credit goes to a bill of 10000 to 20000, no double
        // button is offered, and the synced total is 2 * once plus that bill.
        NativeBridge.showRedFishReward(1, 1);
        Dialog first = shown();
        tap(first, R.id.img_normal_reward_open);
        long bill = billsOfThisApp();
        assertTrue(bill >= 10000 && bill <= 20000);
        idle(5);
        assertEquals(View.GONE, first.findViewById(R.id.btn_reward_double).getVisibility());
        accept(first);
        long total = 2 * once + bill;
        assertEquals(Arrays.asList(FLY, "cc.SdkCenter.syncMoneyState(" + total + "," + total + ")",
                "cc.SdkCenter.onCheckShowEvaluateGuide(1);"), heard());
    }

    @Test
    public void aSkippedVideoPaysNoDialog() throws Exception {
        SunTestSupport.start("");
        // This test starts the game itself rather than through startGame. That way it can serve
        // position 1001 with the "skip-unity" stub and zero the pause between shows in the same
        // config edit.
        game = AdsTesting.startGame(ads -> {
            AdNetworksTesting.serve(1001, "unity_reward", "skip-unity").apply(ads);
            ads.getJSONArray("positions").getJSONObject(0).put("split_time", 0);
        });
        NativeBridge.showBossFishReward(1);
        tap(shown(), R.id.img_boss_reward_open_parent);
        NativeBridge.rewardFishInTankPacket(0);
        tap(shown(), R.id.img_boss_reward_open_parent);
        // Neither the boss reward nor the packet opened by video credited anything, to the ledger
        // or as a bill.
        assertEquals(0, ledger.getCurrentMoney() + billsOfThisApp());

        NativeBridge.showRedFishReward(7, 2);
        Dialog redFish = shown();
        tap(redFish, R.id.img_normal_reward_open);
        long once = ledger.getCurrentMoney();
        idle(5);
        tap(redFish, R.id.btn_reward_double);
        // Doubling after that video leaves the balance at once.
        assertEquals(once, ledger.getCurrentMoney());
    }

    @Test
    public void tankPacketIsClaimedFreeAsACoinBillOrOpenedByVideo() throws Exception {
        startGame("");
        // The free packet (argument 1) becomes a bill of 5000 to 7000. Its reply is a single sync
        // of that amount with no red-fly call.
        NativeBridge.rewardFishInTankPacket(1);
        Dialog free = shown();
        closeShowsLater(free, R.id.img_boss_reward_close);
        tap(free, R.id.img_boss_reward_open_parent);
        long bill = billsOfThisApp();
        assertTrue(bill >= 5000 && bill <= 7000);
        accept(free);
        assertEquals(Arrays.asList("cc.SdkCenter.syncMoneyState(" + bill + "," + bill + ")"), heard());

        // Opened by video (argument 0), the packet credits the ledger above the earlier bill and
        // adds no bill.
        NativeBridge.rewardFishInTankPacket(0);
        Dialog byVideo = shown();
        tap(byVideo, R.id.img_boss_reward_open_parent);
        long total = ledger.getCurrentMoney();
        assertTrue(total > bill);
        accept(byVideo);
        assertEquals(Arrays.asList("cc.SdkCenter.syncMoneyState(" + total + "," + total + ")"), heard());
        assertEquals(bill, billsOfThisApp());
    }

    @Test
    public void ledgerCreditsCountsPlaysAndTellsTheScript() throws Exception {
        startGame("");
        // The two credits produce syncs of 100000 and then 102500, each after a red-fly call. The
        // two finishFish calls only count plays, giving 2.
        NativeBridge.addMoney(10000);
        NativeBridge.addMoney(2500);
        NativeBridge.finishFish(3, 1200);
        NativeBridge.finishFish(4, 900);
        idle(0);
        assertEquals(Arrays.asList(FLY, "cc.SdkCenter.syncMoneyState(100000,100000)", FLY, "cc.SdkCenter.syncMoneyState(102500,102500)"), heard());
        assertEquals(2, ledger.getPlayTimes());

        // After a 100000 debit the sync reads (2500,102500). The first value follows the debit,
        // while the second keeps 102500.
        ledger.addMoney(-100000);
        NativeBridge.requestMoneyState();
        idle(0);
        assertEquals(Arrays.asList("cc.SdkCenter.syncMoneyState(2500,102500)"), heard());
    }

    /** Third-party app: the welcome reward waits for both the money switch and the game scene. */
    @Test
    public void welcomeRewardOfAThirdPartyAppGoesToTheSunApp() throws Exception {
        SunTestSupport.install(SunTestSupport.COMPANION);
        // The companion's provider is registered under its ".sunprovider" authority. Its held
        // entries show what reached the sun app.
        CompanionProvider sunApp = Robolectric.setupContentProvider(CompanionProvider.class, SunTestSupport.COMPANION + ".sunprovider");
        startGame(SunTestSupport.COMPANION);
        // Waits for the 1861 config first. Entering the game scene alone still shows no dialog; it
        // takes requestVerifyServerTime to show one.
        AbTestSupport.await(() -> ConfigManager.getInstance().getConfig(1861, NormalABBean.class) != null);
        NativeBridge.enterGameScene();
        idle(0);
        assertNull(ShadowDialog.getLatestDialog());

        NativeBridge.requestVerifyServerTime();
        tap(shown(), com.lorrabex.sun.R.id.bottom);
        assertEquals(Arrays.asList(FLY, "cc.SdkCenter.syncMoneyState(1000,1000)"), heard());
        // Only the prefix of the first held entry is checked.
        assertTrue(sunApp.held.iterator().next().startsWith("2-788553741-"));
    }

    @Test
    public void headIconOpensTheExchangeScreenAndTheReturnSyncsTheBalance() throws Exception {
        startGame("");
        NativeBridge.addMoney(10000);
        // After a 10000 credit, tapping the head icon starts MoneyExchangeActivity.
        NativeBridge.clickHeadIconButton();
        idle(0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MoneyExchangeActivity.class.getName(), started.getComponent().getClassName());

        // The exchange screen debits a withdrawal; the game comes back to the front.
        ledger.addMoney(-100000);
        // Discards the calls captured so far, so only the sync sent on return is checked.
        heard();
        // Replaying pause through resume brings the game back. The balance was 100000 and the
        // debit was 100000, so the sync reads (0,100000).
        game.pause().stop().restart().start().resume();
        idle(0);
        assertEquals(Arrays.asList("cc.SdkCenter.syncMoneyState(0,100000)"), heard());
    }

    @Test
    public void headIconOfAThirdPartyAppOpensTheSunApp() throws Exception {
        SunTestSupport.install(SunTestSupport.COMPANION);
        startGame(SunTestSupport.COMPANION);
        NativeBridge.clickHeadIconButton();
        idle(0);
        // For a third-party app, the head icon starts an activity in the companion's package
        // instead.
        assertEquals(SunTestSupport.COMPANION, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }
}
