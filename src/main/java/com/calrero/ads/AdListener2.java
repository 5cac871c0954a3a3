package com.calrero.ads;

import unnamed.AdCloseReason;
import unnamed.AdReward;

/**
 * Events of one ad request and show. Each event has one name that the senders call (the loaders:
 * onLoadResult, onAdClicked, onRewarded, onAdShown, onAdClosed; AdListenerRegistry and AdCallbacks:
 * onAdLoaded, onAdFailed, onAdShown, onAdClicked, onAdRewarded, onAdDismissed); its default body
 * hands it on to the other names listeners override, so a listener overrides whichever it uses.
 */
public interface AdListener2 {
    /** A load's outcome: the ad, or null when it failed. */
    default void onLoadResult(LoadedAd ad) {
        AdEvents.onLoadResult(this, ad);
    }

    default void onAdLoaded(LoadedAd ad) {
        onAdFinish(ad);
    }

    default void onAdFinish(LoadedAd ad) {
    }

    default void onAdFailed(AdEvent event) {
        onAdFail(event);
    }

    default void onAdFail(AdEvent event) {
        onAdEvent(event);
    }

    default void onAdEvent(AdEvent event) {
        onAdError(event);
    }

    default void onAdError(AdEvent event) {
        onError(event);
    }

    default void onError(AdEvent event) {
        onShowError(event);
    }

    default void onShowError(AdEvent event) {
    }

    /** An ad that was asked to show and could not. */
    default void onAdNotReady(LoadedAd ad) {
        onAdFailed(ad);
    }

    default void onAdFailed(LoadedAd ad) {
        onVideoError(ad);
    }

    default void onVideoError(LoadedAd ad) {
    }

    default void onAdShown(LoadedAd ad) {
        AdEvents.onAdShown(this, ad);
    }

    default void onAdShowed(LoadedAd ad) {
        onAdShow(ad);
    }

    default void onAdShow(LoadedAd ad) {
        onShow(ad);
    }

    default void onShow(LoadedAd ad) {
        onAdOpened(ad);
    }

    default void onAdOpened(LoadedAd ad) {
    }

    default void onAdClicked(LoadedAd ad) {
        AdEvents.onAdClicked(this, ad);
    }

    default void onAdClick(LoadedAd ad) {
    }

    default void onAdRewarded(LoadedAd ad, AdReward reward) {
        AdEvents.dispatchReward(this, ad, reward);
    }

    default void onRewarded(LoadedAd ad, AdReward reward) {
        onRewardVerify(ad, reward);
    }

    default void onRewardVerify(LoadedAd ad, AdReward reward) {
        onReward(ad, reward);
    }

    default void onReward(LoadedAd ad, AdReward reward) {
    }

    default void onAdDismissed(LoadedAd ad) {
        onAdDismissed(ad, null);
    }

    default void onAdDismissed(LoadedAd ad, AdCloseReason reason) {
        onAdClosed(ad);
    }

    default void onAdClosed(LoadedAd ad) {
        onAdClose(ad);
    }

    default void onAdClose(LoadedAd ad) {
        onClosed(ad);
    }

    default void onClosed(LoadedAd ad) {
    }
}
