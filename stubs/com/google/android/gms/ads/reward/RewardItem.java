package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads' reward item (ad services are not rebuilt here). The code passes
 * it on without reading it: a reward's type and amount are set in the ad service, not rebuilt.
 */
public interface RewardItem {
}
