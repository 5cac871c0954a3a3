/*
 * Shows the cash tip dialog over a plain activity and moves the clock by hand. It checks that the
 * loading animation gives way to the content, and that the more button then closes the dialog and
 * calls the listener. Frame callbacks are paused, and Lottie's parsing is made synchronous for the
 * show call. As a result, what is visible at each step depends only on how far the test advances
 * the main looper. Both states are saved as images through the exchange test's png helper.
 */
package com.rallevik.cash.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieTask;
import com.rallevik.cash.R;
import com.rallevik.cash.view.activity.MoneyExchangeActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-port-xhdpi")
public class CashTipDialogTest {

    @Test
    public void loadingAnimationThenContentWhoseMoreButtonCallsTheListener() throws Exception {
        // Frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.setupActivity(Activity.class);
        CashTipDialog dialog = new CashTipDialog(activity);
        AtomicInteger more = new AtomicInteger();
        dialog.setMoreListener(more::incrementAndGet);
        // The animation file is parsed here rather than on Lottie's threads, so it is on the view
        // when the dialog shows.
        Executor lottieThreads = LottieTask.EXECUTOR;
        LottieTask.EXECUTOR = Runnable::run;
        try {
            dialog.show();
        } finally {
            // Restored in finally, so later tests get Lottie's own executor back even if show
            // throws.
            LottieTask.EXECUTOR = lottieThreads;
        }
        // The animation starts once the window is attached and its views are visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        LottieAnimationView loading = dialog.findViewById(R.id.ji_pay_load_lottie_loading);
        View content = dialog.findViewById(R.id.ji_pay_load_layout_content);
        assertNotNull(loading.getComposition());
        assertTrue(loading.isAnimating());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, content.getVisibility());
        MoneyExchangeActivityTest.png("cash_tip_loading", activity, dialog);

        // At 100 + 2800 = 2900 ms the content is still hidden, and by 3000 ms it shows, so the
        // switch falls between these two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
        assertEquals(View.GONE, content.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        MoneyExchangeActivityTest.png("cash_tip", activity, dialog);

        // The dialog is dismissed and the listener counted once within the click itself, without
        // idling.
        dialog.findViewById(R.id.tv_more).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, more.get());
    }
}
