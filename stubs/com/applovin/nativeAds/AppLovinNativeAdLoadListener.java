package com.applovin.nativeAds;

import java.util.List;

/**
 * Stand-in for AppLovin's native ad load callback (ad services are not rebuilt here).
 */
public interface AppLovinNativeAdLoadListener {
    void onNativeAdsLoaded(List<AppLovinNativeAd> ads);

    void onNativeAdsFailedToLoad(int errorCode);
}
