/*
 * Loads an Audience Network interstitial for AdAdapterBase. A loaded ad is wrapped with its unit
 * id and style but no size. Errors, clicks, impressions and dismissals map to the base class's
 * failed, clicked, shown and closed hooks.
 */
package unnamed;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialAdapter extends AdAdapterBase {
    /**
     * Returns the class name of the SDK used by this adapter.
     *
     * @return the class name of the SDK.
     */
    @Override
    String getSdkClassName() {
        return "com.facebook.ads.InterstitialAd";
    }

    @Override
    protected void startLoad() {
        Context context = getContext();
        final InterstitialAd interstitialAd = new InterstitialAd(context, unitId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Unlike the banner, the wrapper gets no size.
                AdWrapper<InterstitialAd> wrapper = new InterstitialAdResult(interstitialAd);
                wrapper.setUnitId(unitId);
                wrapper.setStyle(adStyle);
                onLoaded(wrapper);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A null error still produces a failure, with "null" as its code text.
                String code = adError != null ? (adError.getErrorCode() + ",msg:" + adError.getErrorMessage()) : "null";
                onFailed("onError-code:" + code);
            }

            @Override
            public void onAdClicked(Ad ad) {
                handleClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                onShown();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal is what reports the close.
                handleClosed();
            }
        });
        // loadAd runs on the calling thread, and an exception it throws is reported through
        // onFailed with its message.
        try {
            interstitialAd.loadAd();
        } catch (Exception e) {
            onFailed(e.getMessage());
        }
    }
}
