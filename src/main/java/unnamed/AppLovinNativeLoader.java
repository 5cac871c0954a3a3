package unnamed;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.List;

/**
 * Loads an AppLovin native ad (applovin_native) for the unit's zone. The loaded ad's holder tells
 * this loader that it is ready, then the ad is handed on (ProgressiveHolder, shown by
 * AppLovinNativeRenderer), and later its impression and clicks.
 */
public class AppLovinNativeLoader extends AdAdapterBase implements NativeAdReadyListener {
    private AppLovinNativeAdHolder holder;

    @Override
    String getSdkClassName() {
        return "com.applovin.sdk.AppLovinSdk";
    }

    @Override
    protected void startLoad() {
        AppLovinSdk.getInstance(getContext()).getNativeAdService().loadNativeAds(1, unitId, new AppLovinNativeAdLoadListener() {
            @Override
            public void onNativeAdsLoaded(List<AppLovinNativeAd> ads) {
                holder = new AppLovinNativeAdHolder(AppLovinNativeLoader.this, ads.get(0));
                holder.notifyReady();
            }

            @Override
            public void onNativeAdsFailedToLoad(int errorCode) {
                onFailed("applovin_error_code is" + errorCode);
            }
        });
    }

    @Override
    public void onReady() {
        AdWrapper<AppLovinNativeAdHolder> wrapper = new ProgressiveHolder(holder);
        wrapper.setUnitId(unitId);
        wrapper.setAdStyle(adStyle);
        onLoaded(wrapper);
    }

    @Override
    public void onImpression() {
        onShown();
    }

    @Override
    public void onClick() {
        handleClicked();
    }
}
