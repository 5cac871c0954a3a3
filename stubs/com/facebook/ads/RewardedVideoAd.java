package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's rewarded video (ad services are not rebuilt here). A load
 * answers onAdLoaded on the main looper, or onError for a placement id starting with "fail".
 * Showing a loaded video plays it through at once: impression, completed (the reward), closed.
 */
public class RewardedVideoAd extends PlacementAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Returns false when no video is loaded. */
    public boolean show() {
        return play(listener -> {
            listener.onLoggingImpression(this);
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        });
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
