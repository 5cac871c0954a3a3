package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.calrero.ads.LoadedAd;
import com.calrero.ads.AdListener2;
import com.calrero.fwk.utils.PrefsUtils;
import com.calrero.sun.SunTestSupport;
import com.rallevik.cash.AppSdkManager;
import com.rallevik.cash.R;
import com.rallevik.cash.view.dialog.BossRewardDialog;
import com.rallevik.cash.view.dialog.LuckRewardDialog;
import com.rallevik.cash.view.dialog.OnRedPkgDismissListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Rules of the reward dialogs below what NativeBridgeMoneyTest drives through SdkCenter, on the
 * ledger, the ad positions with the ad SDK stand-ins, and the sun module's coin bills: a boss
 * video credits its own dialog once, and when the red-fish dialog shows a full-screen ad.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final RewardManagerFactory ledger = RewardManagerFactory.getInstance();
    private final List<String> told = new ArrayList<>();
    private final OnRedPkgDismissListener listener = (tag, isOk) -> told.add(tag + " " + isOk);
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        SunTestSupport.start("");
        // Back-to-back shows: the video and full-screen positions' pause between shows is wall time.
        AdsTesting.start(ads -> {
            ads.getJSONArray("positions").getJSONObject(0).put("split_time", 0);
            ads.getJSONArray("positions").getJSONObject(1).put("split_time", 0);
        });
        AbTestSupport.freshStart(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        SunTestSupport.finish();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle(0);
    }

    /** The accept bar fills in 3 s after the 1 s fade of the reward page; a tap then closes. */
    private static void accept(Dialog dialog, int bar) {
        idle(5);
        assertEquals(View.VISIBLE, dialog.findViewById(bar).getVisibility());
        click(dialog, bar);
    }

    @Test
    public void bossRewardOpensByVideoOnceAndTheFirstGoesToACoinBill() {
        AppSdkManager.getInstance().init(app);
        for (int amount : new int[]{15000, 3000}) {
            BossRewardDialog dialog = new BossRewardDialog(activity);
            dialog.setUseCoinBill(false);
            dialog.setDismissListener(listener);
            dialog.showWithAmount(amount);
            click(dialog, R.id.img_boss_reward_open_parent);
            idle(1);
            accept(dialog, R.id.wp_reward_accept2);
            assertFalse(dialog.isShowing());
        }
        assertEquals(18000, ledger.getCurrentMoney());

        BossRewardDialog first = new BossRewardDialog(activity);
        first.setUseCoinBill(true);
        first.setDismissListener(listener);
        first.showWithAmount(15000);
        click(first, R.id.ff_anime_parent);
        idle(1);
        SunTestSupport.idleWorker();
        accept(first, R.id.wp_reward_accept2);
        assertEquals("[TAG_BOSS false, TAG_BOSS false, TAG_BOSS true]", told.toString());
        assertEquals(33000, ledger.getCurrentMoney());
        assertEquals(33000, ledger.getHistoryMoney());
    }

    /**
     * A full-screen ad on the accept bar: after four dialogs, then every A/B interval (served as 2)
     * once one was shown, and on every dialog from the 31st on; after more than 30 rounds played,
     * no double and a full ad on the second bar whatever the count.
     */
    @Test
    public void fullAdAfterFourDialogsThenEveryAbInterval() throws Exception {
        AbTestSupport.serve("{\"1995\":[{\"configure_id\":31,\"user_trace_id\":301,\"full_ad_interval\":2}]}");
        AppSdkManager.getInstance().init(app);
        AbTestSupport.await(() -> ConfigManager.getInstance().getConfig(1995, AdConfig.class) != null);
        List<Integer> shownAt = new ArrayList<>();
        int[] dialogs = {0};
        AdManager.getInstance().getAdHost(1002).addListener(new AdListener2() {
            @Override
            public void onAdShown(LoadedAd ad) {
                shownAt.add(dialogs[0]);
            }
        });
        for (dialogs[0] = 1; dialogs[0] <= 10; dialogs[0]++) {
            if (dialogs[0] == 9) {
                PrefsUtils.getInstance(app).putInt("reward_show_ever_full_ad_time", 30);
            } else if (dialogs[0] == 10) {
                PrefsUtils.getInstance(app).putInt("reward_show_ever_full_ad_time", 0);
                for (int round = 0; round <= 30; round++) {
                    ledger.onFishFinished();
                }
            }
            LuckRewardDialog dialog = new LuckRewardDialog(activity);
            dialog.showReward(1, 1000);
            click(dialog, R.id.img_normal_reward_open);
            accept(dialog, dialogs[0] == 10 ? R.id.wp_reward_accept2 : R.id.wp_reward_accept);
            assertEquals(View.GONE, dialog.findViewById(dialogs[0] == 10 ? R.id.btn_reward_double : R.id.wp_reward_accept2).getVisibility());
        }
        assertEquals("[5, 8, 9, 10]", shownAt.toString());
    }
}
