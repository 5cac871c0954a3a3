package unnamed;

import android.view.ViewGroup;

import com.adcolony.sdk.AdColonyAdView;

/**
 * A filled AdColony banner view and the loader that hears its impression and its end.
 */
public class AdColonyBannerHolder extends AdHolder {
    private final ColonyBannerAd loader;

    public AdColonyBannerHolder(ColonyBannerAd loader, AdColonyAdView adView) {
        super(adView);
        this.loader = loader;
    }

    @Override
    void onShown() {
        loader.onImpression();
    }

    /**
     * The banner is done with: its view is taken off the screen and destroyed, and the position
     * hears it closed.
     */
    public void release() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ((AdColonyAdView) view).destroy();
        loader.onClosed();
    }
}
