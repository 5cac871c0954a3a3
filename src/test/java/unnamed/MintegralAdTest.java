package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calrero.ads.AdFailure;
import com.calrero.ads.AdListener2;
import com.lorrabex.ads.CombinationAdLayout;
import com.mintegral.msdk.out.MTGBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Mintegral's rewarded video, banner, native ad and splash through the positions that serve them.
 */
@RunWith(RobolectricTestRunner.class)
public class MintegralAdTest {
    private final AdsTesting.Game game = new AdsTesting.Game();

    private Activity start(int positionId, String style) throws Exception {
        return AdNetworksTesting.startServing(positionId, style, "mtg-" + positionId);
    }

    @Test
    public void rewardedVideoLoadsShowsAndRewards() throws Exception {
        AdNetworksTesting.showReward(start(1001, "mtg_reward"), game);

        assertEquals(Arrays.asList("loaded reward", "shown reward", "reward true", "closed reward"), game.events);
    }

    @Test
    public void bannerShowsInTheBoundSlot() throws Exception {
        assertTrue(AdNetworksTesting.showBanner(start(1004, "mtg_banner"), game).getChildAt(0) instanceof MTGBannerView);
        assertEquals(new HashSet<>(Arrays.asList("loaded banner", "shown banner")), new HashSet<>(game.events));
    }

    @Test
    public void nativeCampaignRendersIntoTheNativeLayoutAndReportsItsClick() throws Exception {
        Activity activity = start(1004, "mtg_native");
        CombinationAdLayout layout = AdNetworksTesting.showBanner(activity, game, AdNetworksTesting.nativeLayout(activity));
        layout.performClick();
        AdsTesting.idle();

        assertEquals("mtg-1004", AdNetworksTesting.text(layout.bodyText));
        assertEquals(Arrays.asList("loaded banner", "shown banner", "clicked banner"), game.events);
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
        assertEquals(Arrays.asList("shown mtg-1003"), heard);
        AdsTesting.idle(5);

        assertEquals(Arrays.asList("shown mtg-1003", "closed mtg-1003"), heard);
    }
}
