/*
 * Checks Vungle placements through the positions that serve them. Each test starts a position with
 * a unit named after its id, shows the ad, and compares the event strings that game collects.
 * watch hooks the position's ad host so the view the ad plays in is recorded in playing at the
 * moment it is shown. The later assertions then check that this view has left once the ad ends.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calrero.ads.LoadedAd;
import com.calrero.ads.AdListener2;
import com.lorrabex.ads.CombinationAdLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.Supplier;

/**
 * Vungle's placements through the positions that serve them: played as a native ad over the
 * activity (rewarded) or in the native layout, whose views leave when it ends, and its banner.
 */
@RunWith(RobolectricTestRunner.class)
public class VungleAdTest {
    private final AdsTesting.Game game = new AdsTesting.Game();
    private final List<View> playing = new ArrayList<>();

    /**
     * Serves the position with the given style and a unit named from its id, so 1001 gives
     * "vungle-1001", and returns the activity to show in.
     */
    private Activity start(int positionId, String style) throws Exception {
        return AdNetworksTesting.startServing(positionId, style, "vungle-" + positionId);
    }

    /** The views the position's ad plays in, taken when it is shown. */
    private void watch(int positionId, Supplier<View> playingIn) {
        AdManager.getInstance().getAdHost(positionId).addListener(new AdListener2() {
            @Override
            public void onAdShowed(LoadedAd ad) {
                // The supplier runs here, while the ad is on screen, because the view is gone once
                // the ad closes.
                playing.add(playingIn.get());
            }
        });
    }

    @Test
    public void rewardedPlacementPlaysOverTheActivityRewardsAndLeaves() throws Exception {
        Activity activity = start(1001, "vungle_reward");
        View screen = new View(activity);
        activity.setContentView(screen);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 of content is screen, so the ad's overlay is expected as child 1, and the
        // overlay's first child is the view the ad plays in.
        watch(1001, () -> ((ViewGroup) content.getChildAt(1)).getChildAt(0));
        AdNetworksTesting.showReward(activity, game);

        assertEquals(Arrays.asList("loaded reward", "shown reward", "reward true", "closed reward"), game.events);
        assertTrue(playing.get(0) instanceof RelativeLayout);
        // After the ad closes, content holds only the screen again.
        assertEquals(1, content.getChildCount());
        assertEquals(screen, content.getChildAt(0));
    }

    @Test
    public void nativePlacementPlaysInTheNativeLayoutAndLeaves() throws Exception {
        Activity activity = start(1004, "vungle_native");
        CombinationAdLayout layout = AdNetworksTesting.nativeLayout(activity);
        watch(1004, () -> layout.getChildAt(0));
        AdNetworksTesting.showBanner(activity, game, layout);

        assertTrue(playing.get(0) instanceof RelativeLayout);
        // The native ad's views have been removed from the layout once it ended.
        assertEquals(0, layout.getChildCount());
        assertTrue(game.events.contains("shown banner"));
    }

    @Test
    public void bannerShowsInTheBoundSlotAndEndsWhenClosed() throws Exception {
        Activity activity = start(1004, "vungle_banner");
        List<LoadedAd> shown = new ArrayList<>();
        AdManager.getInstance().getAdHost(1004).addListener(new AdListener2() {
            @Override
            public void onAdShowed(LoadedAd ad) {
                shown.add(ad);
            }
        });
        ViewGroup frame = (ViewGroup) AdNetworksTesting.showBanner(activity, game).getChildAt(0);
        // A tap on the banner view inside the slot's frame reports the click.
        frame.getChildAt(0).performClick();
        shown.get(0).close();
        // Lets the posted callbacks run so that the closed event arrives; comparing sets ignores
        // the order of the events.
        AdsTesting.idle();

        assertEquals(new HashSet<>(Arrays.asList("loaded banner", "shown banner", "clicked banner", "closed banner")), new HashSet<>(game.events));
    }
}
