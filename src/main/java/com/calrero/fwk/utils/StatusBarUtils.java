package com.calrero.fwk.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * The system status bar.
 */
public class StatusBarUtils {

    /**
     * The status bar height in pixels, from the framework's status_bar_height; 0 if it has none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
