/*
 * Checks the network's rewarded video at position 1001, and its banner and native ad at 1004. Each
 * is served through AdNetworksTesting.startServing with an id of "mtg-" plus the position. The
 * tests then check the view placed in the slot and the events game recorded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorrabex.ads.CombinationAdLayout;
import com.mintegral.msdk.out.MTGBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Mintegral's rewarded video, banner and native ad through the positions that serve them (its
 * splash, the shipped splash waterfall's first: RequestManagerTest).
 */
@RunWith(RobolectricTestRunner.class)
public class MintegralAdTest {
    private final AdsTesting.Game game = new AdsTesting.Game();

    private Activity start(int positionId, String style) throws Exception {
        // The served id, such as "mtg-1004", is what the native test later reads as the body text.
        return AdNetworksTesting.startServing(positionId, style, "mtg-" + positionId);
    }

    @Test
    public void rewardedVideoLoadsShowsAndRewards() throws Exception {
        AdNetworksTesting.showReward(start(1001, "mtg_reward"), game);

        assertEquals(Arrays.asList("loaded reward", "shown reward", "reward true", "closed reward"), game.events);
    }

    @Test
    public void bannerShowsInTheBoundSlot() throws Exception {
        // showBanner returns the bound slot, whose first child must be the network's banner view.
        assertTrue(AdNetworksTesting.showBanner(start(1004, "mtg_banner"), game).getChildAt(0) instanceof MTGBannerView);
        assertEquals(new HashSet<>(Arrays.asList("loaded banner", "shown banner")), new HashSet<>(game.events));
    }

    @Test
    public void nativeCampaignRendersIntoTheNativeLayoutAndReportsItsClick() throws Exception {
        Activity activity = start(1004, "mtg_native");
        CombinationAdLayout layout = AdNetworksTesting.showBanner(activity, game, AdNetworksTesting.nativeLayout(activity));
        // In this native format the whole layout is clicked, and the looper runs before "clicked
        // banner" is expected.
        layout.performClick();
        AdsTesting.idle();

        assertEquals("mtg-1004", AdNetworksTesting.text(layout.bodyText));
        assertEquals(Arrays.asList("loaded banner", "shown banner", "clicked banner"), game.events);
    }
}
