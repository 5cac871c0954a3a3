package com.calrero.ads;

import unnamed.AdReward;

/**
 * The default bodies of AdListener2's sender-side events, callable from an override that still
 * wants them: each hands the event on to the listener's next name.
 */
public final class AdEvents {
    private AdEvents() {
    }

    public static void onLoadResult(AdListener2 listener, LoadedAd ad) {
        if (ad != null) {
            listener.onAdLoaded(ad);
        } else {
            listener.onAdFailed(AdEvent.NO_DATA);
        }
    }

    public static void onAdShown(AdListener2 listener, LoadedAd ad) {
        listener.onAdShowed(ad);
    }

    public static void onAdClicked(AdListener2 listener, LoadedAd ad) {
        listener.onAdClick(ad);
    }

    public static void dispatchReward(AdListener2 listener, LoadedAd ad, AdReward reward) {
        listener.onRewarded(ad, reward);
    }
}
