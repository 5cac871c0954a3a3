/*
 * Checks that asking position 1 for a reward ad with nothing loaded makes it load through the
 * waterfall while the AdcHelper loading dialog shows. The game listener must then hear loaded,
 * shown, reward and closed, in that order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorrabex.adc.AdcHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoAdTest {
    private Activity activity;
    private AdsTesting.Game game;

    @Before
    public void setUp() throws Exception {
        AdsTesting.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        game = new AdsTesting.Game();
    }

    @Test
    public void showLoadsThroughTheWaterfallWithALoadingDialogAndRewards() {
        // The track params carry the position "1" and a g_play_times value of "3".
        TrackParams params = new TrackParams.AdParamsBuilder().add("1").add("g_play_times", "3").build();
        AdManager.showRewardAd(AdPositions.fromDirection(1), activity, new RewardAdListener(game), params);
        AdsTesting.idle();

        // Comparing lists, not sets, makes the order of the four events part of the check.
        assertEquals(Arrays.asList("loaded reward", "shown reward", "reward true", "closed reward"), game.events);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdcHelper);
        // The loading state is cleared once the ad has shown.
        assertFalse(AdcHelper.isLoading());
    }
}
