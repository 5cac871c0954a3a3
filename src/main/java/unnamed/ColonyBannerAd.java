/*
 * Loads an AdColony banner for the configured placement and reports the result through the
 * AdProvider callbacks, wrapping a filled view in an AdColonyBannerHolder inside a ReleasableHolder.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;
import com.calrero.ads.Style;
import com.calrero.fwk.utils.LogUtils;

public class ColonyBannerAd extends AdProvider {

    /**
     * The banner is done with: the position hears it closed and loads the next.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void onClosed() {
        handleClosed();
    }

    /**
     * Only reports an impression.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void onImpression() {
        onShown();
    }

    @Override
    protected void startLoad() {
        // An empty app key fails the load at once, before any SDK request is made.
        if (TextUtils.isEmpty(MtgConfig.getAdColonyAppId())) {
            onFailed("ironsource key not config");
            return;
        }

        AdColonyAdViewListener listener = new AdColonyAdViewListener() {
            // Set by whichever fill callback arrives first, so each request sends only one loaded
            // or failed notification.
            boolean filled = false;

            @Override
            public void onClicked(AdColonyAdView ad) {
                LogUtils.debug("AdsAPI", "onClicked==");
                handleClicked();
            }

            @Override
            public void onClosed(AdColonyAdView ad) {
                LogUtils.debug("AdsAPI", "onClosed==");
            }

            @Override
            public void onLeftApplication(AdColonyAdView ad) {
                LogUtils.debug("AdsAPI", "onLeftApplication==");
            }

            @Override
            public void onOpened(AdColonyAdView ad) {
                LogUtils.debug("AdsAPI", "onOpened==");
            }

            @Override
            public void onRequestFilled(AdColonyAdView adView) {
                if (filled) return;
                filled = true;
                AdWrapper<AdColonyBannerHolder> wrapper = new ReleasableHolder(new AdColonyBannerHolder(ColonyBannerAd.this, adView));
                wrapper.setPlacementId(unitId);
                wrapper.setAdSize(adView.getAdSize());
                wrapper.setPosition(adStyle);
                onLoaded(wrapper);
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                if (filled) return;
                filled = true;
                onFailed("Not Fill");
            }
        };

        // Size precedence: the position's configured banner size, then the ad settings size, then
        // the standard BANNER when neither parses.
        AdColonyAdSize size = AdColonyAdSize.BANNER;
        AdColonyAdSize adSize = Style.parseAdColonyBannerSize(getRequestConfig().getAdId(adStyle));
        AdColonyAdSize settingSize = Style.parseAdColonyBannerSize(adConfig.getStyleName());
        if (adSize != null) {
           size = adSize;
        } else if (settingSize != null) {
            size = settingSize;
        }

        AdColony.requestAdView(unitId, listener, size);
    }
}
