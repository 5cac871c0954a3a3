/*
 * Wraps one AppLovin native ad with a listener that is told of readiness, clicks and impressions.
 * After release, every method returns without effect or reports no ad.
 */
package unnamed;

import com.applovin.nativeAds.AppLovinNativeAd;

public class AppLovinNativeAdHolder {

    private NativeAdReadyListener adListener;

    private AppLovinNativeAd nativeAd;

    public AppLovinNativeAdHolder(NativeAdReadyListener adListener, AppLovinNativeAd nativeAd) {
        this.adListener = adListener;
        this.nativeAd = nativeAd;
    }

    public void handleClick() {
        if (adListener != null)
            adListener.onClick();
    }

    public AppLovinNativeAd getNativeAd() { return nativeAd; }

    /**
     * Becomes false after release.
     */
    public boolean hasNativeAd() {
        return nativeAd != null;
    }

    /**
     * Tracks the impression with the ad network first, then tells the listener. Without an ad
     * neither happens, even if a listener is set.
     */
    public void recordImpression() {
        if (nativeAd != null) {
            nativeAd.trackImpression();
            if (adListener != null) {
                adListener.onImpression();
            }
        }
    }

    /**
     * The ad is let go: the holder is no longer ready and tells the listener nothing more.
     */
    public void release() {
        nativeAd = null;
        adListener = null;
    }

    public void notifyReady() {
        if (adListener != null) {
            adListener.onReady();
        }
    }
}
