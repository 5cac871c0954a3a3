package com.mintegral.msdk.out;

import android.app.Activity;

/**
 * Stand-in for Mintegral's rewarded video handler (ad services are not rebuilt here). A load
 * answers onLoadSuccess and onVideoLoadSuccess on the main looper, or onVideoLoadFail for an ad
 * unit id starting with "fail". Showing a loaded video plays it through at once: shown, complete
 * (the reward), closed as fully viewed; showing none reports onShowFail. The reward's name and
 * amount are set in the ad service, not rebuilt, so the close carries none.
 */
public class MTGRewardVideoHandler {
    private final String placementId;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Activity activity, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        MIntegralSDKFactory.post(() -> {
            ready = !MIntegralSDKFactory.isUnknownUnit(unitId);
            if (listener == null) return;
            if (ready) {
                listener.onLoadSuccess(placementId, unitId);
                listener.onVideoLoadSuccess(placementId, unitId);
            } else {
                listener.onVideoLoadFail("no ads available");
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        boolean wasReady = ready;
        ready = false;
        MIntegralSDKFactory.post(() -> {
            if (listener == null) return;
            if (!wasReady) {
                listener.onShowFail("no ad is ready");
                return;
            }
            listener.onAdShow();
            listener.onVideoComplete(placementId, unitId);
            listener.onAdClose(true, null, 0f);
        });
    }
}
