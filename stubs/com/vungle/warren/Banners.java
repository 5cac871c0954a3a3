package com.vungle.warren;

/**
 * Stand-in for Vungle's banner loader (ad services are not rebuilt here). A load answers onAdLoad
 * on the main looper, or onError for a placement id starting with "fail", as {@link Vungle}'s.
 */
public final class Banners {
    private Banners() {
    }

    public static void loadBanner(String placementId, AdConfig.AdSize adSize, LoadAdCallback callback) {
        Vungle.post(() -> Vungle.answerLoad(placementId, callback));
    }
}
