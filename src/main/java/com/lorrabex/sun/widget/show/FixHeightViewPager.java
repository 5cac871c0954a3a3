/*
 * Makes the pager as tall as its current page. Each measure builds that page through the adapter
 * into a detached holder, measures it, destroys it again, and then measures the pager with that
 * height fixed.
 */
package com.lorrabex.sun.widget.show;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 修复了ViewPager控件高度自适应的实现
 * ViewPager自身并没有根据ViewPager展示的child或fragment view的高度动态调整高度的属性，
 * 此类继承于ViewPager，重新实现了onMeasure的内容，将此控件的高度调整与当前显示的View一致
 * ViewPager实际依赖PagerAdapter提供对应索引的包含View的Object，构造ViewPager之后调用setAdapter预先设置PagerAdapter才能生效
 */
public class FixHeightViewPager extends ViewPager {

    public FixHeightViewPager(@NonNull Context context) {
        super(context);
    }

    public FixHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The current page is built in this detached holder for measuring and then destroyed, so the
     * pager's own pages are not added to on every measure.
     */
    private final FrameLayout measureHolder = new FrameLayout(getContext());

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int currentItem = getCurrentItem();
        View view = null;
        try {
            // With no adapter, or if building the page throws, the exception is caught and view
            // stays null, so the pager measures normally.
            view = (View) getAdapter().instantiateItem(measureHolder,currentItem);
        } catch (Exception e){
            e.printStackTrace();
        }
        if (view != null){
            // The height is left unspecified so the page reports its natural height at the pager's
            // width.
            view.measure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
            int h = view.getMeasuredHeight();
            // Destroying it at once empties the holder again, since the adapter removes the view
            // it added.
            getAdapter().destroyItem(measureHolder, currentItem, view);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h,MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
