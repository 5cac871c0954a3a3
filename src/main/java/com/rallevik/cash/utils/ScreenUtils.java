/*
 * Pixel helpers. Screen size is read from display metrics once and cached in static fields for the
 * life of the process, so later display changes do not alter the returned values. dpToPx reads the
 * current density on every call.
 */
package com.rallevik.cash.utils;

import android.content.Context;

public class ScreenUtils {

    private static int widthCache;
    private static int heightCache;

    public static int getScreenHeight(Context context) {
        if (heightCache == 0) {
            heightCache = context.getResources().getDisplayMetrics().heightPixels;
        }
        return heightCache;
    }

    public static int getScreenWidth(Context context) {
        if (widthCache == 0) {
            widthCache = context.getResources().getDisplayMetrics().widthPixels;
        }
        return widthCache;
    }

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

}
