/*
 * Serves position 1004 from one admob_native unit and binds a CombinationAdLayout holding every ad
 * view to that position's host. It then shows the ad through the position found for direction 201
 * and clicks the body text. The asserts check the texts filled into the layout, the hidden
 * tertiary text, the UnifiedNativeAdView placed in the choice parent, and the game's events in
 * order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lorrabex.ads.CombinationAdLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdmobNativeAdTest {
    @Test
    public void aUnifiedNativeAdRendersIntoTheSlotAndReportsItsImpressionAndClick() throws Exception {
        AdsTesting.start(AdNetworksTesting.serve(1004, "admob_native", "admob-native-1004"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CombinationAdLayout layout = AdNetworksTesting.nativeLayout(activity);
        AdManager.getInstance().getAdHost(1004).bindView(layout, 0);
        AdsTesting.Game game = new AdsTesting.Game();

        AdManager.showRewardAd(AdPositions.fromDirection(201), activity, new AdRequest(game), new TrackParams.AdParamsBuilder().add("201").build());
        AdsTesting.idle();
        // A click on one of the layout's views reaches the game as a banner click.
        layout.bodyText.performClick();
        AdsTesting.idle();

        assertEquals("Test ad", AdNetworksTesting.text(layout.summaryText));
        // The body text shows the unit id.
        assertEquals("admob-native-1004", AdNetworksTesting.text(layout.bodyText));
        assertEquals("Open", AdNetworksTesting.text(layout.rightEnterText));
        assertEquals(View.GONE, layout.tertiaryText.getVisibility());
        assertTrue(layout.choiceParent.getChildAt(0) instanceof UnifiedNativeAdView);
        assertEquals(Arrays.asList("loaded banner", "shown banner", "clicked banner"), game.events);
    }
}
