/*
 * Checks ad formats served by a local stub through AdsTesting.start with AdNetworksTesting.serve:
 * a rewarded video, a banner and a native banner. Each is shown at a position, and the test
 * compares the events recorded by the shared AdsTesting.Game. Banners go to the position for
 * direction 201, into a view bound to host 1004 beforehand; the reward goes to direction 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdView;
import com.lorrabex.ads.CombinationAdLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class FacebookAdTest {
    private Activity activity;
    /**
     * Collects event strings such as "loaded banner" in arrival order; a new one per test
     * instance.
     */
    private final AdsTesting.Game game = new AdsTesting.Game();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void showBanner() {
        // The caller must bind a view to host 1004 first. AdRequest(game) routes this show's
        // events into game.events.
        AdManager.showRewardAd(AdPositions.fromDirection(201), activity, new AdRequest(game), new TrackParams.AdParamsBuilder().add("201").build());
        AdsTesting.idle();
    }

    @Test
    public void aRewardedVideoPlaysThroughAndRewards() throws Exception {
        AdsTesting.start(AdNetworksTesting.serve(1001, "fb_reward", "fb-reward-1001"));
        // RewardAdListener is what adds the "reward true" entry between shown and closed.
        AdManager.showRewardAd(AdPositions.fromDirection(1), activity, new RewardAdListener(game), new TrackParams.AdParamsBuilder().add("1").build());
        AdsTesting.idle();

        assertEquals(Arrays.asList("loaded reward", "shown reward", "reward true", "closed reward"), game.events);
    }

    @Test
    public void aBannerShowsInTheBoundContainer() throws Exception {
        AdsTesting.start(AdNetworksTesting.serve(1004, "fb_banner", "fb-banner-1004"));
        FrameLayout slot = new FrameLayout(activity);
        activity.setContentView(slot);
        AdManager.getInstance().getAdHost(1004).bindView(slot, 0);
        showBanner();

        assertTrue(slot.getChildAt(0) instanceof AdView);
        // Compared as sets, so only which events happened is checked, not their order.
        assertEquals(new HashSet<>(Arrays.asList("loaded banner", "shown banner")), new HashSet<>(game.events));
    }

    @Test
    public void aNativeBannerRendersIntoTheSlotAndReportsItsClick() throws Exception {
        AdsTesting.start(AdNetworksTesting.serve(1004, "fb_native_banner", "fb-native-1004"));
        CombinationAdLayout layout = AdNetworksTesting.nativeLayout(activity);
        AdManager.getInstance().getAdHost(1004).bindView(layout, 0);
        showBanner();
        // The call-to-action text is clicked, and the looper is run again before "clicked banner"
        // is expected.
        layout.rightEnterText.performClick();
        AdsTesting.idle();

        assertEquals("Test ad", AdNetworksTesting.text(layout.summaryText));
        // The body text shows the id the stub was served with.
        assertEquals("fb-native-1004", AdNetworksTesting.text(layout.bodyText));
        assertEquals("Open", AdNetworksTesting.text(layout.rightEnterText));
        assertTrue(layout.choiceParent.getChildAt(0) instanceof AdChoicesView);
        assertEquals(Arrays.asList("loaded banner", "shown banner", "clicked banner"), game.events);
    }
}
