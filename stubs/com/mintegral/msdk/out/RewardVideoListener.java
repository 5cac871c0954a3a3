/*
 * Listener that MTGRewardVideoHandler here reports to; it never calls onEndcardShow or
 * onVideoAdClicked.
 */
package com.mintegral.msdk.out;

/**
 * Stand-in for Mintegral's rewarded video listener (ad services are not rebuilt here).
 */
public interface RewardVideoListener {
    void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount);

    void onAdShow();

    void onEndcardShow(String placementId, String unitId);

    void onLoadSuccess(String placementId, String unitId);

    void onShowFail(String errorMsg);

    void onVideoAdClicked(String placementId, String unitId);

    void onVideoComplete(String placementId, String unitId);

    void onVideoLoadFail(String errorMsg);

    void onVideoLoadSuccess(String placementId, String unitId);
}
