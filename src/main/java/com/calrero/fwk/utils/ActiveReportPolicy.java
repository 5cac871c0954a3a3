package com.calrero.fwk.utils;

import android.content.Context;

/**
 * Whether the "active" event is due: once per local calendar day.
 */
public class ActiveReportPolicy {
    private final boolean report;

    private ActiveReportPolicy(boolean report) {
        this.report = report;
    }

    /**
     * Due when no report was made on the day of now; a due answer counts that day as reported.
     */
    public static ActiveReportPolicy check(Context context, long now) {
        SharedPrefs prefs = PrefsFactory.getPrefs(context, "fwk_days");
        int today = DayUtils.currentDayIndex(context, now);
        boolean report = prefs.getInt("last_active_day", -1) != today;
        if (report) {
            prefs.putInt("last_active_day", today);
        }
        return new ActiveReportPolicy(report);
    }

    public boolean shouldReport() {
        return report;
    }
}
