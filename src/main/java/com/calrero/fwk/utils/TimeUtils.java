package com.calrero.fwk.utils;

import android.content.Context;

/**
 * Time conversions.
 */
public class TimeUtils {

    /**
     * timeMillis as Unix seconds.
     */
    public static int getTimeSeconds(Context context, long timeMillis) {
        return (int) (timeMillis / 1000);
    }
}
