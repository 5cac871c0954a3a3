/*
 * Checks that a native ad for host 1004, served under the "applovin_native" key, renders into a
 * CombinationAdLayout. It also checks that the ad reports load, show and click to the game, and
 * stops being ready once destroyed. The test binds the layout to the host, then shows the ad
 * through position 201 while keeping the shown ad. It clicks the layout's right-enter text and
 * then checks the texts and the events.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.calrero.ads.LoadedAd;
import com.lorrabex.ads.CombinationAdLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class NativeRenderersTest {
    private Activity activity;
    private CombinationAdLayout layout;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = AdNetworksTesting.nativeLayout(activity);
    }

    @Test
    public void anAppLovinNativeAdRendersReportsItsImpressionAndClickAndIsLetGo() throws Exception {
        AdsTesting.start(AdNetworksTesting.serve(1004, "applovin_native", "applovin-zone-1004"));
        // The layout is bound before the show so the rendered native ad has its views to fill.
        AdManager.getInstance().getAdHost(1004).bindView(layout, 0);
        AdsTesting.Game game = new AdsTesting.Game();
        // A one-element array lets the anonymous listener store the shown ad, which the test needs
        // later to destroy it.
        LoadedAd[] ad = new LoadedAd[1];
        AdManager.showRewardAd(AdPositions.fromDirection(201), activity, new AdRequest(game) {
            @Override
            public void onAdShowed(LoadedAd shown) {
                ad[0] = shown;
                // Calling super keeps the game's own event recording, which the assertions below
                // read.
                super.onAdShowed(shown);
            }
        }, new TrackParams.AdParamsBuilder().add("201").build());
        AdsTesting.idle();
        layout.rightEnterText.performClick();
        AdsTesting.idle();

        assertEquals("Test ad", AdNetworksTesting.text(layout.summaryText));
        assertEquals("applovin-zone-1004", AdNetworksTesting.text(layout.bodyText));
        // Events are compared as sets, so only their presence counts and not their order.
        assertEquals(new HashSet<>(Arrays.asList("loaded banner", "shown banner", "clicked banner")), new HashSet<>(game.events));

        ad[0].getWrapper().destroy();
        AdsTesting.idle();
        assertFalse(ad[0].getWrapper().isReady());
        // Destroying must add no event, so the count stays at the three recorded before.
        assertEquals(3, game.events.size());
    }
}
