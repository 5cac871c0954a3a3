package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.calrero.ads.AdFailure;
import com.calrero.ads.AdListener2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Mintegral's rewarded video, banner and splash through the positions that serve them.
 */
@RunWith(RobolectricTestRunner.class)
public class MintegralAdTest {
    private final AdsTesting.Game game = new AdsTesting.Game();

    private Activity start(int positionId, String style) throws Exception {
        AdsTesting.start(AdNetworksTesting.serve(positionId, style, "mtg-" + positionId));
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void rewardedVideoLoadsShowsAndRewards() throws Exception {
        Activity activity = start(1001, "mtg_reward");
        AdManager.showRewardAd(1001, activity, new RewardAdListener(game), null);
        AdsTesting.idle();

        assertEquals(Arrays.asList("loaded reward", "shown reward", "reward true", "closed reward"), game.events);
    }

    @Test
    public void splashShowsOverTheActivityAndIsDismissed() throws Exception {
        Activity activity = start(1003, "mtg_splash");
        List<String> heard = new ArrayList<>();
        AdManager.showRewardAd(1003, activity, new AdListener2() {
            @Override
            public void onAdShowed(AdFailure ad) {
                heard.add("shown " + ad.getUnitId());
            }

            @Override
            public void onAdClosed(AdFailure ad) {
                heard.add("closed " + ad.getUnitId());
            }
        }, null);
        AdsTesting.idle();

        assertEquals(Arrays.asList("shown mtg-1003", "closed mtg-1003"), heard);
    }
}
