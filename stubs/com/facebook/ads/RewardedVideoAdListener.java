package com.facebook.ads;

/**
 * Stand-in for Audience Network's rewarded video listener (ad services are not rebuilt here).
 */
public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoClosed();

    void onRewardedVideoCompleted();
}
