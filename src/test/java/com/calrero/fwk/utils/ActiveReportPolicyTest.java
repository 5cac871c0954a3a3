/*
 * Checks that ActiveReportPolicy allows one active report per local day and that DayUtils counts
 * day indexes from the day of the first check.
 */
package com.calrero.fwk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ActiveReportPolicyTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void activeIsDueOncePerLocalDay() {
        Calendar morning = Calendar.getInstance();
        morning.set(2026, Calendar.MARCH, 2, 0, 30);
        // From 00:30, 23 hours later is 23:30 the same local day and 24 hours later is 00:30 the
        // next day, barring a clock change.
        long night = morning.getTimeInMillis() + 23 * 3600_000L;
        long nextDay = morning.getTimeInMillis() + 24 * 3600_000L;

        // The first check of a day reports, a later check that day does not, and the next day
        // reports again.
        assertTrue(ActiveReportPolicy.check(context, morning.getTimeInMillis()).shouldReport());
        assertFalse(ActiveReportPolicy.check(context, night).shouldReport());
        assertTrue(ActiveReportPolicy.check(context, nextDay).shouldReport());
        assertEquals(DayUtils.currentDayIndex(context, night) + 1, DayUtils.currentDayIndex(context, nextDay));
        // The start day is the day of the first call.
        assertEquals(DayUtils.currentDayIndex(context, night), DayUtils.startDayIndex(context, night));
        // Even when asked from the next day, the start index stays at the first day's index.
        assertEquals(DayUtils.currentDayIndex(context, night), DayUtils.startDayIndex(context, nextDay));
    }
}
