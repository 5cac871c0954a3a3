package unnamed;

import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;

/**
 * The interstitial ironSource holds ready (one at a time), as IronSourceInterstitialAd loaded it;
 * shown in its placement, like IronSourceRewardedVideo.
 */
public class AdLoadRequest {
    private final String placement;
    private boolean released;

    public AdLoadRequest(IronSourceInterstitialAd ad, String placement) {
        this.placement = placement;
    }

    public boolean isLoaded() {
        return !released && IronSource.isInterstitialReady();
    }

    public void show() {
        // A null placement, or one of three characters or fewer, falls back to the default
        // placement.
        if (!TextUtils.isEmpty(placement) && placement.length() > 3) {
            IronSource.showInterstitial(placement);
        } else {
            IronSource.showInterstitial();
        }
    }

    /**
     * The request is given up: ironSource keeps its interstitial for the next load.
     */
    public void stop() {
        release();
    }

    public void release() {
        released = true;
    }
}
