/*
 * Checks the network's rewarded video at position 1001 and interstitial at 1002. Each is served
 * through AdNetworksTesting.startServing with an id of "is-" plus the position, the host EActivity
 * is built right after, and the recorded event sequence is compared. tearDown destroys that host,
 * so every test must call start first, which is the only place host is set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lorrabex.ads.EActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * ironSource's rewarded video and interstitial through the positions that serve them. Its loads
 * start the SDK from the host activity (EActivity), made here as the system would.
 */
@RunWith(RobolectricTestRunner.class)
public class IronSourceAdTest {
    private final AdsTesting.Game game = new AdsTesting.Game();
    private ActivityController<EActivity> host;

    private Activity start(int positionId, String style) throws Exception {
        Activity activity = AdNetworksTesting.startServing(positionId, style, "is-" + positionId);
        // Built after serving starts, in each test, to act as the system-started host that these
        // loads use.
        host = Robolectric.buildActivity(EActivity.class).setup();
        return activity;
    }

    @After
    public void tearDown() {
        host.destroy();
    }

    @Test
    public void rewardedVideoLoadsShowsAndRewards() throws Exception {
        AdNetworksTesting.showReward(start(1001, "is_reward"), game);

        assertEquals(Arrays.asList("loaded reward", "shown reward", "reward true", "closed reward"), game.events);
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        Activity activity = start(1002, "is_interstitial");
        // The interstitial is shown with tracking parameter "101"; its events carry the "full"
        // tag.
        TrackParams params = new TrackParams.AdParamsBuilder().add("101").build();
        AdManager.showRewardAd(1002, activity, new AdRequest(game), params);
        AdsTesting.idle();

        assertEquals(Arrays.asList("loaded full", "shown full", "closed full"), game.events);
    }
}
