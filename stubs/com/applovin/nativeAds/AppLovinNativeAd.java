package com.applovin.nativeAds;

/**
 * Stand-in for AppLovin's native ad (ad services are not rebuilt here). The code loads no
 * AppLovin native ad, so the stand-in serves none; tracking an impression tells the ad service,
 * which is not rebuilt, and so does nothing here.
 */
public interface AppLovinNativeAd {
    void trackImpression();
}
