/*
 * Wraps IronSource's global rewarded video calls. Readiness comes straight from IronSource, and
 * the ad passed to the constructor is not kept.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.IronSource;

public class IronSourceRewardedVideo {
    private String placement;

    public IronSourceRewardedVideo(IronSourceRewardedAd ironSourceRewardedAd, @Nullable String placement) {
        this.placement = placement;
    }

    public void onLoad() {
    }

    public boolean isReady() {
        return IronSource.isRewardedVideoAvailable();
    }

    public void show() {
        // A null placement, or one of three characters or fewer, uses IronSource's default; a
        // four-character placement is passed through.
        if (!TextUtils.isEmpty(placement) && placement.length() > 3) {
            IronSource.showRewardedVideo(placement);
        } else {
            IronSource.showRewardedVideo();
        }
    }
}
