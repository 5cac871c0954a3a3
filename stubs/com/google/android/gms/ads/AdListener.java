package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad listener (ad services are not rebuilt here): the events a
 * banner ({@link AdView}) or native ad ({@link AdLoader}) reports, each a no-op until overridden.
 * The stand-in delivers them on the main looper, as the SDK does.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    /** errorCode: 3 (no fill) for a unit the stand-in does not know. */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdImpression() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
