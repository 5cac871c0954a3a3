/*
 * Ties the dot indicator to a ViewPager: setViewPager sizes the dots from the adapter's page
 * count, marks the current page, and registers a listener that moves the selection as pages are
 * selected. Dots are sized only when setViewPager runs, so a later adapter change needs another
 * call.
 */
package com.lorrabex.sun.widget.show.indicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CircleIndicator extends BaseCircleIndicator {

    private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // With no adapter or no pages there are no dots to select.
            if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0) {
                return;
            }

            selectItem(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Instantiates a new Circle indicator.
     *
     * @param context the context
     */
    public CircleIndicator(Context context) {
        super(context);
    }

    /**
     * Instantiates a new Circle indicator.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new Circle indicator.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateFromAdapter() {
        // A missing adapter counts as zero pages, which removes every dot.
        PagerAdapter adapter = viewPager.getAdapter();
        int size = adapter == null ? 0 : adapter.getCount();
        refreshIndicator(size, viewPager.getCurrentItem());
    }

    /**
     * 判断是否有设置的PageChangeListener,由此Indicator替代ViewPager更换PageChangeListener
     *
     * @param listener the listener
     */
    @Deprecated
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // The pager must be set first; removing the listener before adding it keeps it registered
        // once when it is passed again.
        if (viewPager == null) {
            throw new NullPointerException("can not find Viewpager , setViewPager first");
        }
        viewPager.removeOnPageChangeListener(listener);
        viewPager.addOnPageChangeListener(listener);
    }

    /**
     * 设置ViewPager，初始化Indicator
     *
     * @param viewPager the view pager
     */
    public void setViewPager(@Nullable ViewPager viewPager) {
        // Detaching from the previous pager stops it from moving this indicator's selection.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
        }
        this.viewPager = viewPager;
        // With no adapter the pager is stored, but no dots are built and no listener is attached.
        if (this.viewPager != null && this.viewPager.getAdapter() != null) {
            currentPosition = -1;
            updateFromAdapter();
            // Removing before adding keeps the listener from being registered twice when the same
            // pager is passed again.
            this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
            this.viewPager.addOnPageChangeListener(this.pageChangeListener);
            // refreshIndicator has already recorded the current item, so this call returns early
            // in selectItem and starts no animation.
            pageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
        }
    }

}
