/*
 * Adapts an IronSourceRewardedVideo to AdWrapper: show plays the held video, and isReady asks the
 * passed-in video whether it can play.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * A loaded ironSource rewarded video.
 */
public class RewardedAdWrapper extends AdWrapper<IronSourceRewardedVideo> {
    public RewardedAdWrapper(IronSourceRewardedVideo ad) {
        super(ad);
    }

    @Override
    public void show() {
        ad.show();
    }

    @Override
    public boolean isReady(@NonNull IronSourceRewardedVideo ad) {
        return ad.isReady();
    }
}
