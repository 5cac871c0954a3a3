/*
 * Loads an AdMob banner for AdRequestConfigurator. canRequest probes for the SDK class, and
 * loadNetworkAd builds an AdView whose size comes from the request's ad id, then the style name,
 * else AdSize.BANNER. It then maps AdMob listener events onto the base class's loaded, failed and
 * clicked hooks. onClosed and onImpression are library-group entry points that forward to the base
 * close and shown handlers.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calrero.ads.Style;

public class AdmobAdapter extends AdRequestConfigurator {
    @Override
    protected boolean canRequest() {
        // Catching Throwable also covers linkage errors, so a missing SDK gives false instead of
        // crashing.
        try {
            Class.forName("com.google.android.gms.ads.AdView");
            return true;
        } catch (Throwable e) {
            logEvent("without Admob sdk:" + e.getMessage());
        }
        return false;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void onClosed() {
        handleClosed();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void onImpression() {
        onShown();
    }

    @Override
    protected void loadNetworkAd() {
        AdView adView = new AdView(adCallback.getContext());
        AdSize bannerSize = AdSize.BANNER;
        AdSize s1 = Style.parseAdmobBannerSize(getRequestConfig().getAdId(adStyle));
        AdSize s2 = Style.parseAdmobBannerSize(adConfig.getStyleName());
        // Example: if the ad id parses to a size, the style name is not used at all.
        if (s1 != null) bannerSize = s1;
        else if (s2 != null) bannerSize = s2;
        adView.setAdSize(bannerSize);
        adView.setAdUnitId(unitId);
        // The anonymous listener needs an effectively final copy because bannerSize was
        // reassigned.
        final AdSize finalBannerSize = bannerSize;
        adView.setAdListener(new AdListener() {
            // The loaded flag guards onLoaded, so it is reported once per AdView even if
            // onAdLoaded fires again.
            private boolean loaded = false;
            private boolean impressed = false;

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                onFailed("admob_error_code is" + errorCode);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                if (impressed) return;
                impressed = true;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (loaded) return;
                loaded = true;
                AdmobBannerHolder holder = new AdmobBannerHolder(AdmobAdapter.this, adView);
                AdWrapper<AdmobBannerHolder> wrapper = new AdmobBannerResult(holder);
                wrapper.setUnitId(unitId);
                wrapper.setSize(finalBannerSize);
                wrapper.setStyle(adStyle);
                onLoaded(wrapper);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                com.calrero.fwk.utils.Logger.i("AdsAPI", "onAdOpened");
                logEvent("onAdOpened");
                // Opening the ad is reported as a click.
                handleClicked();
            }
        });
        AdRequest.Builder request = new AdRequest.Builder();
        // The non-personalized flag goes onto the builder before build, because the built request
        // is what loadAd receives.
        applyNonPersonalizedFlag(request);
        adView.loadAd(request.build());
    }

}
