package com.unity3d.ads;

/**
 * Stand-in for Unity Ads' extended listener (ad services are not rebuilt here): also clicks and a
 * placement's state changes.
 */
public interface IUnityAdsExtendedListener extends IUnityAdsListener {
    void onUnityAdsClick(String placementId);

    void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState);
}
