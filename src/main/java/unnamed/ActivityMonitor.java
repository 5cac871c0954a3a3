package unnamed;

import android.content.Context;

/**
 * The screen density the Open Measurement library reports view sizes with (ViewRect), read when
 * the library is activated.
 */
final class ActivityMonitor {
    private static float density = 1f;

    private ActivityMonitor() {
    }

    static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /** Pixels as density-independent pixels. */
    static int toDp(int px) {
        return Math.round(px / density);
    }
}
