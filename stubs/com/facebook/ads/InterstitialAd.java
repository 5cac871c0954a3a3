package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's interstitial (ad services are not rebuilt here). A load answers
 * onAdLoaded on the main looper, or onError for a placement id starting with "fail". Showing a
 * loaded interstitial reports it displayed, its impression, and dismissed at once.
 */
public class InterstitialAd extends PlacementAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Returns false when no ad is loaded. */
    public boolean show() {
        return play(listener -> {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
            listener.onInterstitialDismissed(this);
        });
    }
}
