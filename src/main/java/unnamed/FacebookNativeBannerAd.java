/*
 * Requests a Facebook native banner for the placement and forwards its load, error, click and
 * impression events to the AdAdapterBase callbacks.
 */
package unnamed;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

public class FacebookNativeBannerAd extends AdAdapterBase {

    /**
     * Returns the SDK class name as a plain string.
     */
    @Override
    String getSdkClassName() {
        return "com.facebook.ads.NativeAd";
    }

    @Override
    protected void startLoad() {
        final Context context = getContext();
        final NativeBannerAd banner = new NativeBannerAd(context, unitId);

        final NativeAdListener listener = new NativeAdListener() {
            // Only the first error is reported as a load failure.
            private boolean errorReported = false;

            @Override
            public void onError(Ad ad, AdError adError) {
                if (!errorReported) {
                    errorReported = true;
                    onFailed("onError-code:" + adError.getErrorCode()
                            + ",mgs:" + adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Wraps the banner instance created above, tagged with this request's placement
                // and position.
                AdWrapper<NativeBannerAd> holder = new NativeAdData(banner);
                holder.setPlacementId(unitId);
                holder.setPosition(adStyle);
                onLoaded(holder);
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
            public void onMediaDownloaded(Ad ad) {
                logEvent("onMediaDownloaded:" + ad);
            }
        };

        // The listener is attached before loadAd so no callback is missed; an exception thrown by
        // loadAd becomes a load failure carrying its message.
        banner.setAdListener(listener);
        try {
            banner.loadAd();
        } catch (Exception e) {
            onFailed(e.getMessage());
        }
    }
}
