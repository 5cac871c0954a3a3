package com.vungle.warren;

/**
 * Stand-in for Vungle's banner loader (ad services are not rebuilt here). A load answers onAdLoad
 * on the main looper, or onError for a placement id starting with "fail", as {@link Vungle}'s; a
 * loaded banner's view is got once (null and onError for one that is not loaded).
 */
public final class Banners {
    private Banners() {
    }

    public static void loadBanner(String placementId, AdConfig.AdSize adSize, LoadAdCallback callback) {
        Vungle.post(() -> Vungle.answerLoad(placementId, callback));
    }

    public static VungleBanner getBanner(String placementId, AdConfig.AdSize adSize, PlayAdCallback callback) {
        return Vungle.take(placementId, callback) ? new VungleBanner(Vungle.context(), placementId, callback) : null;
    }
}
