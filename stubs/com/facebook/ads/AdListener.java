package com.facebook.ads;

/**
 * Stand-in for Audience Network's ad listener (ad services are not rebuilt here); the stand-in
 * ads call it on the main looper.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
