package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Bugly's crash report (com.tencent.bugly:crashreport is served, but it ships Android
 * native libraries, which cannot run on the JVM, and it reports crashes to Bugly's servers, which
 * are not rebuilt). Started with an app id, it logs each uncaught exception with that id, where
 * Bugly would report it, and then hands the exception on to the handler that was there before.
 */
public class CrashReport {
    private static boolean started;

    public static synchronized void initCrashReport(Context context, String appId, boolean isDebug) {
        if (started) return;
        started = true;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Log.e("CrashReport", "crash in app " + appId + " on thread " + thread.getName(), error);
            if (previous != null) previous.uncaughtException(thread, error);
        });
    }
}
