/*
 * Checks that position 1001's reward ad is loaded into the cache ahead of time and then shown
 * through position 1002. Dispatch calls made before the game listens only load the ad. A dispatch
 * of 1001 that carries a RewardAdListener ties the game to the show that the later 1002 dispatch
 * starts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdDispatcherTest {
    @Test
    public void gameMomentPreloadsWhatTheDialogsShowLater() throws Exception {
        AdsTesting.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsTesting.Game game = new AdsTesting.Game();
        // With nothing loaded yet, the three-argument dispatch of 1002 returns false.
        assertFalse(AdDispatcher.dispatch(1002, activity, (TrackParams) null));

        AdDispatcher.dispatch(1001, activity);
        AdDispatcher.dispatch(1002, activity);
        // The loads run on the main looper, so the cache is only filled once the looper idles.
        AdsTesting.idle();
        assertTrue(AdManager.getInstance().getAdHost(1001).isCached());

        AdDispatcher.dispatch(1001, activity, new RewardAdListener(game), null);
        assertTrue(AdDispatcher.dispatch(1002, activity, (TrackParams) null));
        AdsTesting.idle();

        // The game hears the show first, then the valid reward, and the close last.
        assertEquals(Arrays.asList("shown reward", "reward true", "closed reward"), game.events);
    }
}
