/*
 * Holds the display name and icon for one channel cell, read by ChannelItemAdapter when binding.
 */
package com.lorrabex.sun.widget.show;

import android.graphics.drawable.Drawable;

/**
 * 构造一个 ChannelPageView的列表项的数据对象
 */
public class ChannelItem {
    private String name;
    private Drawable icon;

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }
}
