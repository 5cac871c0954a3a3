package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class FullScreenAndBannerAdTest {
    private Activity activity;
    private AdsTesting.Game game;

    @Before
    public void setUp() throws Exception {
        AdsTesting.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        game = new AdsTesting.Game();
    }

    @Test
    public void fullScreenPositionShowsAnInterstitial() {
        TrackParams params = new TrackParams.AdParamsBuilder().add("101").build();
        AdManager.showRewardAd(AdPositions.fromDirection(101), activity, new AdRequest(game), params);
        AdsTesting.idle();

        assertEquals(Arrays.asList("loaded full", "shown full", "closed full"), game.events);
    }

    @Test
    public void bannerPositionShowsInTheBoundContainer() {
        FrameLayout slot = new FrameLayout(activity);
        activity.setContentView(slot);
        AdManager.getInstance().getAdHost(1004).bindView(slot, 0);

        TrackParams params = new TrackParams.AdParamsBuilder().add("201").build();
        AdManager.showRewardAd(AdPositions.fromDirection(201), activity, new AdRequest(game), params);
        AdsTesting.idle();

        assertTrue(slot.getChildAt(0) instanceof AdView);
        assertEquals(new HashSet<>(Arrays.asList("loaded banner", "shown banner")), new HashSet<>(game.events));
    }
}
