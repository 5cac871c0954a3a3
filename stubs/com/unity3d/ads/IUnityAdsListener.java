package com.unity3d.ads;

/**
 * Stand-in for Unity Ads' listener (ad services are not rebuilt here): a placement ready, a
 * shown ad's start and finish, and errors.
 */
public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
