package unnamed;

/**
 * Shown through a NativeAdPresenter. Readiness is the base isAvailable().
 */
public class InterstitialAdWrapper extends AdWrapper<NativeAdHolder2> {
    public InterstitialAdWrapper(NativeAdHolder2 realAd) {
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
            ((NativeAdHolder2) realAd).destroyAd();
        }
        super.destroy();
    }
}
