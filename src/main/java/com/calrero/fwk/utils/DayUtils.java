package com.calrero.fwk.utils;

import android.content.Context;

import java.util.TimeZone;

/**
 * Day numbers on the local calendar: days since 1970-01-01 in the device's time zone.
 */
public class DayUtils {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * The day that timeMillis falls on.
     */
    public static int currentDayIndex(Context context, long timeMillis) {
        return (int) ((timeMillis + TimeZone.getDefault().getOffset(timeMillis)) / DAY_MILLIS);
    }

    /**
     * The day of the first start: the first call stores the day of its timeMillis, later calls
     * return that day.
     */
    public static int startDayIndex(Context context, long timeMillis) {
        SharedPrefs prefs = PrefsFactory.getPrefs(context, "fwk_days");
        int start = prefs.getInt("start_day", -1);
        if (start < 0) {
            start = currentDayIndex(context, timeMillis);
            prefs.putInt("start_day", start);
        }
        return start;
    }
}
