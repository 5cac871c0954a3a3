/*
 * Wraps an AdmobNativeAdHolder as an interstitial shown through a NativeAdPresenter; readiness is
 * isAvailable, and destroy releases the holder before the base cleanup.
 */
package unnamed;

public class InterstitialAdWrapper extends AdWrapper<AdmobNativeAdHolder> {
    public InterstitialAdWrapper(AdmobNativeAdHolder realAd) {
        super(realAd);
        presenter = new NativeAdPresenter();
    }

    @Override
    public boolean isReady() {
        return isAvailable();
    }

    @Override
    public void destroy() {
        if (realAd != null) {
            ((AdmobNativeAdHolder) realAd).destroyAd();
        }
        super.destroy();
    }
}
