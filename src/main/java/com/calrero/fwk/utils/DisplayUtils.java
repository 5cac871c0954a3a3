/*
 * Reads screen density and size from the system resources or the context's default display, and
 * converts dp to pixels.
 */
package com.calrero.fwk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen density, size and unit conversion.
 */
public class DisplayUtils {

    public static int getDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    /**
     * The whole screen in pixels, system bars included.
     */
    public static Point getScreenSize(Context context) {
        Point size = new Point();
        getDisplay(context).getRealSize(size);
        return size;
    }

    /**
     * The screen diagonal in inches, to two decimals.
     */
    public static double getScreenInches(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        getDisplay(context).getRealMetrics(metrics);
        // Each side in inches is pixels over the axis's dpi, e.g. 1080 px at 400 dpi is 2.7 in.
        double width = metrics.widthPixels / metrics.xdpi;
        double height = metrics.heightPixels / metrics.ydpi;
        // Rounds the diagonal to hundredths: sides 2.7 and 4.8 give sqrt(30.33) = 5.5073, so 551 /
        // 100.0 = 5.51.
        return Math.round(Math.sqrt(width * width + height * height) * 100) / 100.0;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds a positive dp to the nearest pixel: 10 dp at density
        // 2.625 gives 26.75, so 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    private static Display getDisplay(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }
}
