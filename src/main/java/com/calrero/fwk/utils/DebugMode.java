package com.calrero.fwk.utils;

/**
 * {@link LogUtils} as the ad listeners and the A/B config call it: isBuild() is true in a debug
 * build, and debugLog/log write a debug line.
 */
public class DebugMode extends LogUtils {

    public static boolean isBuild() {
        return isDebug();
    }

    public static void debugLog(String tag, Object... parts) {
        d(tag, parts);
    }
}
