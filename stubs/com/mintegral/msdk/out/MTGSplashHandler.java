package com.mintegral.msdk.out;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Mintegral's splash ad handler (ad services are not rebuilt here). A preload
 * answers onLoadSuccessed on the main looper, or onLoadFailed for an ad unit id starting with
 * "fail"; a preloaded splash is ready. Showing it puts a plain dark box over the group (show
 * succeeded) for its countdown, then dismisses it (time over: the box removed); showing a splash
 * that is not ready reports onShowFailed.
 */
public class MTGSplashHandler {
    private static final int REQUEST_PRELOAD = 1;
    private static final int DISMISS_TIME_OVER = 2;

    private final String unitId;
    private final int countdownSeconds;
    private MTGSplashLoadListener loadListener;
    private MTGSplashShowListener showListener;
    private boolean ready;

    public MTGSplashHandler(String placementId, String unitId, boolean canSkip, int countdownSeconds) {
        this.unitId = unitId;
        this.countdownSeconds = countdownSeconds;
    }

    public void setSplashLoadListener(MTGSplashLoadListener listener) {
        loadListener = listener;
    }

    public void setSplashShowListener(MTGSplashShowListener listener) {
        showListener = listener;
    }

    public void preLoad() {
        MIntegralSDKFactory.post(() -> {
            ready = !MIntegralSDKFactory.isUnknownUnit(unitId);
            if (loadListener == null) return;
            if (ready) loadListener.onLoadSuccessed(REQUEST_PRELOAD);
            else loadListener.onLoadFailed("no ads available", REQUEST_PRELOAD);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup group) {
        boolean wasReady = ready;
        ready = false;
        MIntegralSDKFactory.post(() -> {
            if (!wasReady) {
                if (showListener != null) showListener.onShowFailed("no ad is ready");
                return;
            }
            View splash = new View(group.getContext());
            splash.setBackgroundColor(Color.DKGRAY);
            group.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (showListener != null) showListener.onShowSuccessed();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                group.removeView(splash);
                if (showListener != null) showListener.onDismiss(DISMISS_TIME_OVER);
            }, countdownSeconds * 1000L);
        });
    }
}
