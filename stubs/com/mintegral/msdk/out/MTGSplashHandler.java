package com.mintegral.msdk.out;

/**
 * Stand-in for Mintegral's splash ad handler (ad services are not rebuilt here). A preload
 * answers onLoadSuccessed on the main looper, or onLoadFailed for an ad unit id starting with
 * "fail"; a preloaded splash is ready. The code never shows the splash (no show is called), so the
 * show listener it sets has nothing to hear.
 */
public class MTGSplashHandler {
    private static final int REQUEST_PRELOAD = 1;

    private final String unitId;
    private MTGSplashLoadListener loadListener;
    private boolean ready;

    public MTGSplashHandler(String placementId, String unitId, boolean canSkip, int countdownSeconds) {
        this.unitId = unitId;
    }

    public void setSplashLoadListener(MTGSplashLoadListener listener) {
        loadListener = listener;
    }

    public void setSplashShowListener(MTGSplashShowListener listener) {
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
}
