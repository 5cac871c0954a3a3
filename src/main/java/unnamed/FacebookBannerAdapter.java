/*
 * Loads an Audience Network banner for AdAdapterBase. Its size comes from the request's ad id,
 * then the style name, else a 50-high banner. Listener callbacks become the base class's loaded,
 * failed, clicked and shown hooks. getSdkClassName names the AdView class for the base class.
 */
package unnamed;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.calrero.ads.Style;

public class FacebookBannerAdapter extends AdAdapterBase {

    @Override
    String getSdkClassName() {
        return "com.facebook.ads.AdView";
    }

    private static void loadBanner(AdView adView) {
        adView.loadAd();
    }

    @Override
    protected void startLoad() {
        Context context = getContext();
        final AdSize bannerSize ;
        AdSize s1 = Style.parseFbBannerSize(getRequestConfig().getAdId(adStyle));
        AdSize s2 = Style.parseFbBannerSize(adConfig.getStyleName());
        if (s1 != null) {//请求类型优先级更高
            bannerSize = s1;
        }else if (s2 != null) {
            bannerSize = s2;
        }else{
            // Used only when neither the ad id nor the style name parses to a size.
            bannerSize = AdSize.BANNER_HEIGHT_50;
        }
        final AdView adView = new AdView(context, unitId, bannerSize);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // The wrapper keeps the chosen size along with unit id and style for later
                // display.
                AdWrapper<AdHolder> wrapper = new FacebookBannerResult(adView);
                wrapper.setUnitId(unitId);
                wrapper.setSize(bannerSize);
                wrapper.setStyle(adStyle);
                onLoaded(wrapper);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A null error still produces a failure, with "null" as its code text.
                String code = adError!=null?(adError.getErrorCode() + "，mgs：" + adError.getErrorMessage()):"null";
                onFailed(" onError-code:" + code);
            }

            @Override
            public void onAdClicked(Ad ad) {
                handleClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                onShown();
            }
        });
        // Only the loadAd call is posted to the main thread; construction and listener setup run
        // on the calling thread.
        ThreadUtils.postOnMain(() -> loadBanner(adView));
    }
}
