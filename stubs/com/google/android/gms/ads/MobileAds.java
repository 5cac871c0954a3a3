package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Stand-in for Google Mobile Ads' entry point (ad services are not rebuilt here): the one rewarded
 * video ad of the process. Its load answers onRewardedVideoAdLoaded on the main looper, or
 * onRewardedVideoAdFailedToLoad(3) for an ad unit id starting with "fail"; showing a loaded video
 * plays it through at once: opened, started, completed, rewarded, closed.
 */
public final class MobileAds {
    private static RewardedVideo rewardedVideo;

    private MobileAds() {
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideo == null) rewardedVideo = new RewardedVideo();
        return rewardedVideo;
    }

    private static final class RewardedVideo implements RewardedVideoAd {
        private RewardedVideoAdListener listener;
        private boolean loaded;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            new Handler(Looper.getMainLooper()).post(() -> {
                loaded = !AdRequest.isUnknownUnit(adUnitId);
                if (listener == null) return;
                if (loaded) listener.onRewardedVideoAdLoaded();
                else listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            });
        }

        @Override
        public void show() {
            if (!loaded) return;
            loaded = false;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.onRewardedVideoAdOpened();
                if (listener != null) listener.onRewardedVideoStarted();
                if (listener != null) listener.onRewardedVideoCompleted();
                if (listener != null) listener.onRewarded(new RewardItem() {
                });
                if (listener != null) listener.onRewardedVideoAdClosed();
            });
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void destroy() {
            loaded = false;
            listener = null;
        }
    }
}
