/*
 * Wraps a loaded Facebook interstitial so the shared ad wrapper can show it and ask the SDK
 * whether it is loaded.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.facebook.ads.InterstitialAd;

/**
 * A loaded Facebook interstitial.
 */
public class InterstitialAdResult extends AdWrapper<InterstitialAd> {
    public InterstitialAdResult(InterstitialAd ad) {
        super(ad);
    }

    @Override
    public void show() {
        ad.show();
    }

    @Override
    public boolean isLoaded(@NonNull InterstitialAd ad) {
        return ad.isAdLoaded();
    }
}
