package com.applovin.nativeAds;

/**
 * Stand-in for AppLovin's native ad (ad services are not rebuilt here): the text the app binds
 * into its native layout. The ads come from {@link AppLovinNativeAdService}; tracking an
 * impression tells the ad service, which is not rebuilt, and so does nothing here.
 */
public interface AppLovinNativeAd {
    void trackImpression();

    String getTitle();

    String getDescriptionText();

    String getCtaText();
}
