/*
 * Checks that CombinationAdLayout finds its summary text and banner image by id in
 * onFinishInflate. It also checks that computeLayoutParams sizes a banner from an available width
 * and an image's width and height, capping the height at a third of the screen.
 */
package com.lorrabex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CombinationAdLayoutTest {
    @Test
    public void bindsItsViewsByIdAndKeepsABannerWithinAThirdOfTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CombinationAdLayout layout = new CombinationAdLayout(activity);
        TextView summary = new TextView(activity);
        summary.setId(R.id.ads_id_summary);
        ImageView banner = new ImageView(activity);
        banner.setId(R.id.ads_id_banner_image);
        layout.addView(summary);
        layout.addView(banner, new FrameLayout.LayoutParams(10, 10));
        // Called directly, as inflation would call it, after the children have been added.
        layout.onFinishInflate();
        assertSame(summary, layout.summaryText);
        assertSame(banner, layout.bannerImage);

        int maxHeight = activity.getResources().getDisplayMetrics().heightPixels / 3;
        // A 100 by 1000 image scaled to width 320 would be 3200 high, so the height is capped at
        // maxHeight and the width follows the same ratio, maxHeight × 100/1000.
        ViewGroup.LayoutParams tall = layout.computeLayoutParams(banner, 320, 100, 1000);
        assertEquals(maxHeight, tall.height);
        assertEquals((int) (maxHeight / 1000.0 * 100), tall.width);
        // 640 by 100 scaled to width 320 gives a height of 100 × 320/640 = 50, under the cap.
        ViewGroup.LayoutParams wide = layout.computeLayoutParams(banner, 320, 640, 100);
        assertEquals(320, wide.width);
        assertEquals(50, wide.height);
    }
}
