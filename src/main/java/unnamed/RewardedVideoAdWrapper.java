/*
 * Adapts Google's RewardedVideoAd to AdWrapper: show and readiness (isLoaded) go straight to the
 * ad, and destroy releases it before the base cleanup.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class RewardedVideoAdWrapper extends AdWrapper<RewardedVideoAd> {

    public RewardedVideoAdWrapper(RewardedVideoAd realAd) {
        super(realAd);
    }

    @Override
    public void show() {
        realAd.show();
    }

    @Override
    public boolean isAdReady(@NonNull RewardedVideoAd realAd) {
        return realAd.isLoaded();
    }

    @Override
    public void destroy() {
        if (realAd != null) {
            ((RewardedVideoAd) realAd).destroy();
        }
        super.destroy();
    }
}
