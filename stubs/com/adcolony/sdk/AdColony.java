package com.adcolony.sdk;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AdColony's SDK (ad services are not rebuilt here). It serves once configured with
 * an app id: a request is then filled on the main looper, or not filled for a zone id starting
 * with "fail"; before that every request is not filled.
 */
public final class AdColony {
    private static String appId;

    private AdColony() {
    }

    /** Returns false without an app id. */
    public static boolean configure(Application application, String id) {
        if (id == null || id.isEmpty()) return false;
        appId = id;
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        post(() -> {
            if (isUnknownZone(zoneId)) listener.onRequestNotFilled(new AdColonyZone(zoneId));
            else listener.onRequestFilled(new AdColonyInterstitial(listener));
        });
        return true;
    }

    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size) {
        post(() -> {
            if (isUnknownZone(zoneId)) listener.onRequestNotFilled(new AdColonyZone(zoneId));
            else listener.onRequestFilled(new AdColonyAdView(ActivityThread.currentApplication(), size, listener));
        });
        return true;
    }

    private static boolean isUnknownZone(String zoneId) {
        return appId == null || zoneId == null || zoneId.startsWith("fail");
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
