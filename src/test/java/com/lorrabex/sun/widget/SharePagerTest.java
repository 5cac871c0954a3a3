/*
 * Builds a channel pager with its dot indicator in a plain activity and checks paging, measured
 * height and dot scaling together. Nineteen channels are split eight to a page. The pager is
 * placed above the indicator in a vertical layout and measured with an exact width and an at-most
 * height, so it picks its own height. The indicator is bound to the pager after the content is
 * set. Moving to the last page then checks that the enlarged dot follows the current page and that
 * the height shrinks to the fewer rows on that page.
 */
package com.lorrabex.sun.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorrabex.sun.widget.show.ChannelItem;
import com.lorrabex.sun.widget.show.ChannelViewPagerAdapter;
import com.lorrabex.sun.widget.show.FixHeightViewPager;
import com.lorrabex.sun.widget.show.indicator.CircleIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharePagerTest {

    @Test
    public void pagerShowsEightChannelsAPageSizedToItsPageWithOneDotPerPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ChannelItem> items = new ArrayList<>();
        for (int i = 0; i < 19; i++) {
            items.add(new ChannelItem());
        }
        ChannelViewPagerAdapter adapter = new ChannelViewPagerAdapter(items);
        // Nineteen channels at eight a page give 8 + 8 + 3, so three pages.
        assertEquals(3, adapter.getCount());

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        FixHeightViewPager pager = new FixHeightViewPager(activity);
        pager.setAdapter(adapter);
        CircleIndicator indicator = new CircleIndicator(activity);
        root.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(indicator, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.setContentView(root);
        indicator.setViewPager(pager);
        // Runs the work posted to the main thread by attaching the views and binding the
        // indicator, before anything is measured or read.
        ShadowLooper.idleMainLooper();

        // Measuring again and again leaves the pager with its own pages only (current + neighbour).
        for (int i = 0; i < 3; i++) {
            pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        }
        assertEquals(2, pager.getChildCount());
        // Two rows of 72dp cells.
        float density = activity.getResources().getDisplayMetrics().density;
        // For example, at density 2 this is round(2 * 72 * 2) = 288 px; the 2000 px at-most bound
        // never limits it.
        assertEquals(Math.round(2 * 72 * density), pager.getMeasuredHeight());

        assertEquals(3, indicator.getChildCount());
        // The first page is current, so its dot is scaled to 1.8 while the others stay at 1.0.
        assertEquals(1.8f, indicator.getChildAt(0).getScaleX(), 0.01f);
        assertEquals(1.0f, indicator.getChildAt(2).getScaleX(), 0.01f);

        pager.setCurrentItem(2, false);
        // Advances the main looper by a second so that work posted with a delay after the page
        // change runs before the dot scales are read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1.0f, indicator.getChildAt(0).getScaleX(), 0.01f);
        assertEquals(1.8f, indicator.getChildAt(2).getScaleX(), 0.01f);
        // The last page holds three channels: one row.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        assertEquals(Math.round(72 * density), pager.getMeasuredHeight());
    }
}
