/*
 * Adapts a RewardVideoAd to AdWrapper: show plays the held ad, and readiness defers to the ad's
 * own handler check.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * A loaded Mintegral rewarded video.
 */
public class RewardAdWrapper extends AdWrapper<RewardVideoAd> {
    public RewardAdWrapper(RewardVideoAd ad) {
        super(ad);
    }

    @Override
    public void show() {
        ad.show();
    }

    @Override
    public boolean isReady(@NonNull RewardVideoAd ad) {
        return ad.isReady();
    }
}
