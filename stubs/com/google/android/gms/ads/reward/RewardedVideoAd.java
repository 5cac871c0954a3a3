package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' rewarded video ad (ad services are not rebuilt here); the one
 * instance comes from {@code MobileAds.getRewardedVideoAdInstance}, which says how it behaves.
 */
public interface RewardedVideoAd {
    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    void show();

    boolean isLoaded();

    void destroy();
}
