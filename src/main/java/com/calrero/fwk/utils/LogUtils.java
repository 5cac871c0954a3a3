package com.calrero.fwk.utils;

import android.util.Log;

/**
 * The framework's logger. Each call takes a tag and any number of parts, joined into one message
 * (a call with a single argument logs it under the tag "LogUtils"). Verbose, debug and info lines
 * are written only while {@link #isDebug()}; warnings and errors always.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    /**
     * On in a debug build, or after "adb shell setprop log.tag.debug DEBUG".
     */
    public static boolean isDebug() {
        return DebugFlags.DEBUG || DebugFlags.isSet("debug");
    }

    public static boolean isEnabled() {
        return isDebug();
    }

    public static void v(String tag, Object... parts) {
        print(Log.VERBOSE, tag, parts);
    }

    public static void d(String tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    public static void debug(String tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    public static void log(String tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    public static void i(String tag, Object... parts) {
        print(Log.INFO, tag, parts);
    }

    public static void info(String tag, Object... parts) {
        print(Log.INFO, tag, parts);
    }

    public static void w(String tag, Object... parts) {
        print(Log.WARN, tag, parts);
    }

    public static void warn(String tag, Object... parts) {
        print(Log.WARN, tag, parts);
    }

    public static void e(String tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    public static void error(String tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    private static void print(int priority, String tag, Object[] parts) {
        if (priority < Log.WARN && !isDebug()) {
            return;
        }
        if (parts.length == 0) {
            Log.println(priority, TAG, String.valueOf(tag));
            return;
        }
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            message.append(part);
        }
        Log.println(priority, tag, message.toString());
    }
}
