package unnamed;

import androidx.annotation.NonNull;

/**
 * A loaded ironSource rewarded video.
 */
public class RewardedAdWrapper extends AdWrapper<RewardedVideoAd2> {
    public RewardedAdWrapper(RewardedVideoAd2 ad) {
        super(ad);
    }

    @Override
    public void show() {
        ad.show();
    }

    @Override
    public boolean isReady(@NonNull RewardedVideoAd2 ad) {
        return ad.isReady();
    }
}
