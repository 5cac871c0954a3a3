package com.rallevik.cash.utils;

import android.app.Activity;
import android.os.Build;

public class NotchUtils {

    /**
     * True when the screen has a cutout (notch); the platform reports it from Android 10 on.
     */
    public static boolean hasNotch(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        return activity.getWindowManager().getDefaultDisplay().getCutout() != null;
    }
}
