package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Stand-in for ironSource's mediation SDK (ad services are not rebuilt here). Its ads are fetched
 * per app key, not per unit: an app key starting with "fail" is unknown to the stand-in, and then
 * every load fails (interstitial: onInterstitialAdLoadFailed; rewarded video: availability false).
 * Callbacks come on the main looper, as the SDK's do.
 * <ul>
 * <li>init with REWARDED_VIDEO fetches a video when none is available, and reports the
 * availability: true once it changes to true, false after each failed fetch.</li>
 * <li>loadInterstitial (after init) answers onInterstitialAdReady or onInterstitialAdLoadFailed.</li>
 * <li>A show plays the ad through at once. A rewarded video reports opened, started, ended,
 * rewarded (with the placement shown, or "DefaultRewardedVideo") and closed, then the next video
 * is fetched; an interstitial reports opened, show succeeded and closed. Showing what is not
 * loaded reports a show failure.</li>
 * </ul>
 */
public final class IronSource {
    public enum AD_UNIT {INTERSTITIAL, REWARDED_VIDEO}

    private static String appKey;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;

    private IronSource() {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void init(Activity activity, String key, AD_UNIT... adUnits) {
        appKey = key;
        for (AD_UNIT adUnit : adUnits) {
            if (adUnit == AD_UNIT.REWARDED_VIDEO && !rewardedVideoAvailable) fetchRewardedVideo();
        }
    }

    /** The stand-in's ads need no network, so there is no network state to follow. */
    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private static boolean isKnownAppKey() {
        return appKey != null && !appKey.startsWith("fail");
    }

    private static IronSourceError noFill() {
        return new IronSourceError(509, appKey == null ? "init was not called" : "No ads to show");
    }

    private static void fetchRewardedVideo() {
        post(() -> {
            boolean available = isKnownAppKey();
            boolean changed = available != rewardedVideoAvailable;
            rewardedVideoAvailable = available;
            if ((changed || !available) && rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAvailabilityChanged(available);
            }
        });
    }

    public static void loadInterstitial() {
        post(() -> {
            interstitialReady = isKnownAppKey();
            if (interstitialListener == null) return;
            if (interstitialReady) interstitialListener.onInterstitialAdReady();
            else interstitialListener.onInterstitialAdLoadFailed(noFill());
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        showInterstitial(null);
    }

    public static void showInterstitial(String placementName) {
        boolean ready = interstitialReady;
        interstitialReady = false;
        post(() -> {
            InterstitialListener listener = interstitialListener;
            if (listener == null) return;
            if (!ready) {
                listener.onInterstitialAdShowFailed(noFill());
                return;
            }
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
            listener.onInterstitialAdClosed();
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo() {
        showRewardedVideo("DefaultRewardedVideo");
    }

    public static void showRewardedVideo(String placementName) {
        boolean available = rewardedVideoAvailable;
        rewardedVideoAvailable = false;
        post(() -> {
            RewardedVideoListener listener = rewardedVideoListener;
            if (listener == null) return;
            if (!available) {
                listener.onRewardedVideoAdShowFailed(noFill());
                return;
            }
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAdStarted();
            listener.onRewardedVideoAdEnded();
            listener.onRewardedVideoAdRewarded(new Placement(placementName));
            listener.onRewardedVideoAdClosed();
            fetchRewardedVideo();
        });
    }
}
