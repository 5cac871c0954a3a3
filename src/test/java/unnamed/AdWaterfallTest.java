/*
 * Runs position 1001's show through its waterfall with a recording AdListener2. Its shown list
 * gets the unit id of each ad shown, and its failed list gets each failure event. Each test
 * changes module 101's order in the ad_1001 config, either before the show or while it is running.
 * It then idles the main looper so that loads, fallbacks and retries finish before the asserts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calrero.ads.LoadedAd;
import com.calrero.ads.AdListener2;
import com.calrero.fwk.utils.ConfigUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The reward position's module 101: its waterfall, the kept order and the position's one retry.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWaterfallTest {
    /**
     * JUnit builds a new test instance for each method, so these lists start empty in every test.
     */
    private final List<String> shown = new ArrayList<>();
    private final List<String> failed = new ArrayList<>();
    private final AdListener2 listener = new AdListener2() {
        @Override
        public void onAdShowed(LoadedAd ad) {
            shown.add(ad.getUnitId());
        }

        @Override
        public void onAdFail(com.calrero.ads.AdEvent event) {
            failed.add(event.toString());
        }
    };

    /**
     * A new activity for each show; idling runs the loads and the show to the end.
     */
    private void show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.showRewardAd(1001, activity, listener, null);
        AdsTesting.idle();
    }

    private static JSONObject orders(JSONObject ad) {
        return ad.optJSONObject("ads_order");
    }

    @Test
    public void aFailingUnitFallsToTheNextOne() throws Exception {
        // The first unit fails to load, so the next pair's unit, admob-reward-b, is the one shown.
        AdsTesting.start(ad -> orders(ad).put("101", AdsTesting.order("admob_reward", "fail-reward", "admob_reward", "admob-reward-b")));
        show();
        assertEquals(Collections.singletonList("admob-reward-b"), shown);
    }

    @Test
    public void aWaterfallWithoutAnAdIsReportedFailed() throws Exception {
        AdsTesting.start(ad -> orders(ad).put("101", AdsTesting.order("admob_reward", "fail-reward")));
        show();
        assertEquals(Collections.emptyList(), shown);
        // The listener gets one failure and no ad.
        assertEquals(1, failed.size());
    }

    @Test
    public void aFailedRequestIsRetried() throws Exception {
        AdsTesting.start();
        // adSection is the live config object, so removing module 101's order here changes what
        // the first fetch sees.
        JSONObject adSection = ConfigUtils.getJsonConfig(RuntimeEnvironment.getApplication(), "ad_1001");
        Object waterfall = orders(adSection).remove("101");
        // The first try's fetch finds no waterfall; the retry's fetch finds it again.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.showRewardAd(1001, activity, listener, null);
        // The order is put back before idling, so it is in place when the retry runs on the
        // looper.
        orders(adSection).put("101", waterfall);
        AdsTesting.idle();

        assertEquals(Collections.singletonList("admob-reward-1001"), shown);
        // Once the retry succeeds, the first try's failure is not passed on to the listener.
        assertEquals(Collections.emptyList(), failed);
    }

    @Test
    public void aKeptOrderIsUsedAndFetchedAgainOnceOlderThanFourHours() throws Exception {
        AdsTesting.start();
        JSONObject old = AdsTesting.order("admob_reward", "admob-reward-old").getJSONObject("response_data");
        // Five hours old, past the four-hour limit, and tied to module 101.
        old.put("module_id", 101).put("createTime", System.currentTimeMillis() - 5 * 3600 * 1000L);
        AdOrderManager.getInstance().saveOrderConfig(AdBatch.fromJson(old));

        show();
        // The kept order still serves this show even though it is stale.
        assertEquals(Collections.singletonList("admob-reward-old"), shown);
        // After the show, the fetched order has replaced the kept one: the default admob unit
        // comes first and an fb_reward unit follows.
        assertTrue(AdOrderManager.getInstance().getOrderConfig(101).toString().startsWith("[admob_reward,admob-reward-1001]->[fb_reward,"));
    }
}
