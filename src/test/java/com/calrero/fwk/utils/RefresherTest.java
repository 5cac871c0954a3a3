/*
 * Checks that a Refresher in auto mode ticks its callbacks about once a second on the main looper,
 * skipping a callback while canRefresh is false and after it is removed.
 */
package com.calrero.fwk.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RefresherTest {

    /**
     * Counts ticks, and canRefresh returns its visible flag, so the test can pause refreshing.
     */
    static class Counter implements Refresher.Callback {
        boolean visible = true;
        int ticks;

        @Override
        public boolean canRefresh() {
            return visible;
        }

        @Override
        public void onTick() {
            ticks++;
        }
    }

    @Test
    public void autoModeTicksEverySecondWhileACallbackCanRefresh() {
        Refresher refresher = new Refresher();
        refresher.setMode(Refresher.MODE_AUTO);
        Counter banner = new Counter();
        refresher.addCallback(banner);
        // 3.5 seconds at one tick per second gives 3 ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(3, banner.ticks);

        banner.visible = false;
        // While canRefresh is false, the 2 seconds pass with no tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, banner.ticks);

        banner.visible = true;
        // Visible again but removed, the callback still gets no tick.
        refresher.removeCallback(banner);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, banner.ticks);
    }
}
