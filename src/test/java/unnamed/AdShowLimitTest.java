/*
 * Checks three ways position 1001's limits stop a show. A second show within the interval only
 * loads its ad into the cache. A stored count of 50 shows today stops requests entirely. An A/B
 * entry that turns the ad switch off makes the show fail. Each test restarts the framework with
 * AdsTesting.start so that state from earlier tests does not carry over.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calrero.fwk.utils.PrefsFactory;
import com.calrero.fwk.utils.SharedPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Collections;

/**
 * The reward position allows a show 10 s after the last one closed (split_time) and 50 shows a
 * day (show_time); the A/B config of its serverId (1) replaces these values.
 */
@RunWith(RobolectricTestRunner.class)
public class AdShowLimitTest {
    @Test
    public void aSecondShowInsideTheIntervalWaitsInTheCache() throws Exception {
        AdsTesting.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsTesting.Game first = new AdsTesting.Game();
        RewardAdListener firstListener = new RewardAdListener(first);
        AdManager.showRewardAd(1001, activity, firstListener, null);
        AdsTesting.idle();
        assertTrue(first.events.contains("reward true"));

        // The first listener is removed so that only the second game records what the second show
        // reports.
        AdManager.removeListener(1001, firstListener);
        AdsTesting.Game second = new AdsTesting.Game();
        AdManager.showRewardAd(1001, activity, new RewardAdListener(second), null);
        AdsTesting.idle();
        // The interval refuses the show, so the game only hears of the load, and the ad stays
        // cached for a later show.
        assertEquals(Collections.singletonList("loaded reward"), second.events);
        assertTrue(AdManager.getInstance().getAdHost(1001).isCached());
    }

    @Test
    public void theDailyCountStopsLoading() throws Exception {
        // These are the position's own prefs; last_show_date is today's day of year, so the stored
        // count of 50 reads as today's.
        SharedPrefs prefs = PrefsFactory.getPrefs(RuntimeEnvironment.getApplication(), "Adc_position_1001");
        prefs.putInt("last_show_date", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        prefs.putInt("today_show_times", 50);
        AdsTesting.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsTesting.Game game = new AdsTesting.Game();

        AdManager.showRewardAd(1001, activity, new RewardAdListener(game), null);
        AdsTesting.idle();

        assertEquals(Collections.emptyList(), game.events);
        // No request is even started, so the daily limit stops loading and not just showing.
        assertEquals(false, AdManager.getInstance().getAdHost(1001).isRequesting());
    }

    @Test
    public void theAbConfigReplacesThePositionConfig() throws Exception {
        AdsTesting.start();
        // AdsTesting.start cleared ConfigManager's instance, so it is initialised again here
        // before the response is applied.
        ConfigManager.getInstance().init(RuntimeEnvironment.getApplication(), PrefsFactory.getInstance(RuntimeEnvironment.getApplication()));
        // The ab_list entry for server id 1 sets adSwitch to false.
        ConfigManager.getInstance().updateFromResponse(new JSONObject(
                "{\"ab_list\":[{\"server_id\":1,\"configures\":[{\"adSwitch\":false}]}]}"), false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsTesting.Game game = new AdsTesting.Game();

        AdManager.showRewardAd(1001, activity, new RewardAdListener(game), null);
        AdsTesting.idle();

        // The game is told of a failure rather than hearing nothing.
        assertEquals(Collections.singletonList("fail reward"), game.events);
    }
}
