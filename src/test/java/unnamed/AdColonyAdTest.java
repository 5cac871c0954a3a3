/*
 * Runs AdColony's interstitial and banner through positions served by
 * AdNetworksTesting.startServing, which takes a position id and ad style and returns the activity
 * to show in. The game records each ad callback as a string, and AdsTesting.idle lets the
 * callbacks land before the asserts. The last test clears AdProvider's static configured flag, so
 * the next load configures the SDK again. It then checks that ScreenStateMonitor follows screen
 * broadcasts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.adcolony.sdk.AdColonyAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * AdColony's interstitial and banner through the positions that serve them; the SDK is configured
 * with the app id on the first request, which activates its Open Measurement copy.
 */
@RunWith(RobolectricTestRunner.class)
public class AdColonyAdTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with an empty event list.
     */
    private final AdsTesting.Game game = new AdsTesting.Game();

    private Activity start(int positionId, String style) throws Exception {
        return AdNetworksTesting.startServing(positionId, style, "adcolony-" + positionId);
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        Activity activity = start(1002, "adcolony_interstitial");
        AdManager.showRewardAd(1002, activity, new AdRequest(game), new TrackParams.AdParamsBuilder().add("101").build());
        AdsTesting.idle();

        assertEquals(Arrays.asList("loaded full", "shown full", "closed full"), game.events);
    }

    @Test
    public void bannerShowsInTheBoundSlot() throws Exception {
        assertTrue(AdNetworksTesting.showBanner(start(1004, "adcolony_banner"), game).getChildAt(0) instanceof AdColonyAdView);
        // Both sides become sets, so neither the order nor any repeat of the two events affects
        // the result.
        assertEquals(new HashSet<>(Arrays.asList("loaded banner", "shown banner")), new HashSet<>(game.events));
    }

    @Test
    public void configuringActivatesMeasurementWhoseScreenMonitorFollowsTheScreen() throws Exception {
        Field configured = AdProvider.class.getDeclaredField("configured");
        configured.setAccessible(true);
        // The field is static, hence the null target. Left true from an earlier test, the load
        // below would skip configuring the SDK.
        configured.set(null, false);
        AdManager.loadRewardAd(1002, start(1002, "adcolony_interstitial"));
        AdsTesting.idle();

        List<Boolean> screenOn = new ArrayList<>();
        ScreenStateMonitor monitor = ScreenStateMonitor.getInstance();
        monitor.setListener(screenOn::add);
        monitor.start();
        // Screen off should reach the listener as false. The user-present broadcast after it
        // should reach it as true, giving [false, true].
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AdsTesting.idle();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        AdsTesting.idle();
        // Stopping before the assert keeps any later broadcast out of the list.
        monitor.stop();

        assertEquals(Arrays.asList(false, true), screenOn);
    }
}
