/*
 * Splits a flat channel list into pages of column times line items and gives the ViewPager one
 * ChannelPageView per page. The page view itself is the page object, added to the container when
 * built and removed when destroyed.
 */
package com.lorrabex.sun.widget.show;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 提供实现ChannelPageView的分页的数据
 */
public class ChannelViewPagerAdapter extends PagerAdapter {

    private List<List<ChannelItem>> mDatas;
    private int column = 4;
    private int line = 2;
    private ChannelPageView.OnChannelClickListener onItemClickListenter;

    public ChannelViewPagerAdapter(List<ChannelItem> items) {
        if (items == null){
            items = new ArrayList<>();
        }
        mDatas = new ArrayList<>();
        List<ChannelItem> item = new ArrayList<>();
        // With 4 columns and 2 lines a page holds 8; for example 10 items give pages of 8 and 2,
        // and exactly 8 items give one page.
        int itemMaxCount = column * line;//每行显示4个，显示两行
        int count = 0;
        for (Iterator<ChannelItem> itemIterable = items.iterator(); itemIterable.hasNext();)
        {
            // A full page is stored, and the next item starts a new page with count reset to 1.
            if (count == itemMaxCount){
                mDatas.add(item);
                item = new ArrayList<>();
                item.add(itemIterable.next());
                count = 1;
            } else {
                item.add(itemIterable.next());
                count++;
            }
        }
        // The last page is always added, so an empty or null list still yields one empty page and
        // getCount returns 1.
        mDatas.add(item);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ChannelPageView view = new ChannelPageView(container.getContext(),mDatas.get(position),column);
        // The listener is copied in here, so it must be set before a page is built to reach that
        // page.
        view.setOnItemClickListenter(onItemClickListenter);
        container.addView(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void setOnItemClickListenter(ChannelPageView.OnChannelClickListener listenter){
        this.onItemClickListenter = listenter;
    }
}
