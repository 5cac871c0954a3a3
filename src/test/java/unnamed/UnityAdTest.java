package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.calrero.ads.LoadedAd;
import com.calrero.ads.AdListener2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unity Ads through the reward position: the SDK starts with the game id, the placement loads and
 * is reported ready, and the show plays it through (a reward only when not skipped); a unit that
 * fails hands on to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityAdTest {
    private static List<String> play(String unit) throws Exception {
        AdsTesting.start(AdNetworksTesting.serve(1001, "unity_reward", unit));
        AdsTesting.Game game = new AdsTesting.Game();
        AdNetworksTesting.showReward(Robolectric.buildActivity(Activity.class).setup().get(), game);
        return game.events;
    }

    @Test
    public void rewardedPlacementLoadsShowsAndRewards() throws Exception {
        assertEquals(Arrays.asList("loaded reward", "shown reward", "reward true", "closed reward"), play("unity-1001"));
    }

    @Test
    public void aSkippedPlacementDoesNotReward() throws Exception {
        assertEquals(Arrays.asList("loaded reward", "shown reward", "reward false", "closed reward"), play("skip-unity"));
    }

    @Test
    public void failingUnitsFallToTheNextNetwork() throws Exception {
        AdsTesting.start(AdNetworksTesting.serve(1001, "unity_reward", "fail-unity", "vungle_reward", "fail-vungle", "mtg_reward", "mtg-reward-b"));
        List<String> shown = new ArrayList<>();
        AdManager.showRewardAd(1001, Robolectric.buildActivity(Activity.class).setup().get(), new AdListener2() {
            @Override
            public void onAdShowed(LoadedAd ad) {
                shown.add(ad.getStyle() + " " + ad.getUnitId());
            }
        }, null);
        AdsTesting.idle();

        assertEquals(Arrays.asList("mtg_reward mtg-reward-b"), shown);
    }
}
