package com.facebook.ads;

/**
 * Stand-in for Audience Network's interstitial listener (ad services are not rebuilt here).
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
