/*
 * Adapts an AdColony interstitial to AdWrapper: showing goes straight to the ad, it counts as
 * ready while it has not expired, and destroying it frees the ad before the base cleanup runs.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.adcolony.sdk.AdColonyInterstitial;

public class AdColonyInterstitialHolder extends AdWrapper<AdColonyInterstitial> {

    public AdColonyInterstitialHolder(AdColonyInterstitial ad) {
        super(ad);
    }

    @Override
    public void show() {
        ad.show();
    }

    @Override
    public boolean isReady(@NonNull AdColonyInterstitial ad) {
        return !ad.isExpired();
    }

    @Override
    public void onDestroy() {
        if (ad != null) {
            ad.destroy();
        }
        super.onDestroy();
    }
}
