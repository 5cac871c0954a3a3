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
    default void onLoadResult(AdFailure ad) {
        AdEvents.onLoadResult(this, ad);
    }

    default void onAdLoaded(AdFailure ad) {
        onAdFinish(ad);
    }

    default void onAdFinish(AdFailure ad) {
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
    default void onAdNotReady(AdFailure ad) {
        onAdFailed(ad);
    }

    default void onAdFailed(AdFailure ad) {
        onVideoError(ad);
    }

    default void onVideoError(AdFailure ad) {
    }

    default void onAdShown(AdFailure ad) {
        AdEvents.onAdShown(this, ad);
    }

    default void onAdShowed(AdFailure ad) {
        onAdShow(ad);
    }

    default void onAdShow(AdFailure ad) {
        onShow(ad);
    }

    default void onShow(AdFailure ad) {
        onAdOpened(ad);
    }

    default void onAdOpened(AdFailure ad) {
    }

    default void onAdClicked(AdFailure ad) {
        AdEvents.onAdClicked(this, ad);
    }

    default void onAdClick(AdFailure ad) {
    }

    default void onAdRewarded(AdFailure ad, AdReward reward) {
        AdEvents.dispatchReward(this, ad, reward);
    }

    default void onRewarded(AdFailure ad, AdReward reward) {
        onRewardVerify(ad, reward);
    }

    default void onRewardVerify(AdFailure ad, AdReward reward) {
        onReward(ad, reward);
    }

    default void onReward(AdFailure ad, AdReward reward) {
    }

    default void onAdDismissed(AdFailure ad) {
        onAdDismissed(ad, null);
    }

    default void onAdDismissed(AdFailure ad, AdCloseReason reason) {
        onAdClosed(ad);
    }

    default void onAdClosed(AdFailure ad) {
        onAdClose(ad);
    }

    default void onAdClose(AdFailure ad) {
        onClosed(ad);
    }

    default void onClosed(AdFailure ad) {
    }
}
