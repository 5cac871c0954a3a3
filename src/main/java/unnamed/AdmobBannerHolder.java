package unnamed;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

/**
 * A loaded AdMob banner view and the adapter that loaded it, which hears its impression and its
 * close.
 */
public class AdmobBannerHolder {
    private final AdmobAdapter adapter;
    private final AdView adView;

    AdmobBannerHolder(AdmobAdapter adapter, AdView adView) {
        this.adapter = adapter;
        this.adView = adView;
    }

    public AdView getAdView() {
        return adView;
    }

    void onShown() {
        adapter.onImpression();
    }

    /**
     * Takes the banner off the screen: the ad is closed.
     */
    void destroy() {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adapter.onClosed();
    }
}
