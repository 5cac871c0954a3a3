/*
 * Loads one AdMob unified native ad for unitId and forwards its events to the
 * AdRequestConfigurator hooks; unitId, adStyle and adCallback come from that base class.
 * canRequest checks at runtime that AdMob native classes can be loaded. loadNetworkAd builds an
 * AdLoader with a listener that maps clicks to handleClicked, impressions to onShown and failures
 * to onFailed. When an ad loads, it is wrapped in an AdmobNativeAdHolder inside an
 * InterstitialAdWrapper, tagged with unitId and adStyle, and passed to onLoaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.RestrictTo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.calrero.fwk.utils.AppLog;

public class AdmobNativeLoader extends AdRequestConfigurator {

    @Override
    protected boolean canRequest() {
        // Throwable is caught rather than only ClassNotFoundException, so linkage errors from an
        // absent or partial SDK also give false instead of propagating.
        try {
            //try to load class
            Class.forName("com.google.android.gms.ads.formats.NativeAppInstallAd");
            Class.forName("com.google.android.gms.ads.formats.NativeContentAdView");

            return true;
        } catch (Throwable ex) {
            logEvent("without Admob sdk:" + ex.getMessage());
            return false;
        }
    }

    private void loadNativeAd() {
        // Only clicks, impressions and load failures reach the base class; close, open and
        // leave-application events are just logged.
        final AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                AdmobNativeLoader.this.handleClicked();

                AppLog.info("AdsAPI", "onAdClicked==");
            }

            @Override
            public void onAdClosed() {
                AppLog.info("AdsAPI", "onAdClosed==");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                AdmobNativeLoader.this.onFailed("admob_error_code is" + errorCode);
            }

            @Override
            public void onAdImpression() {
                AdmobNativeLoader.this.onShown();

                AppLog.info("AdsAPI", "onAdImpression==");
            }

            @Override
            public void onAdLeftApplication() {
                AppLog.info("AdsAPI", "onAdLeftApplication==");
            }

            @Override
            public void onAdOpened() {
                AppLog.info("AdsAPI", "onAdOpened==");
            }
        };

        AdLoader.Builder builder;

        try {
            // An Activity is swapped for its application context before it goes to the AdLoader;
            // other contexts are passed as they are.
            Context context = adCallback.getContext() instanceof Activity ? adCallback.getContext().getApplicationContext() : adCallback.getContext();

            builder = new AdLoader.Builder(context, unitId);
        } catch (Throwable e) {
            // Any failure while creating the builder is reported through onFailed, and no ad
            // request is made.
            onFailed(e.getMessage());
            return;
        }

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                AdmobNativeAdHolder holder = new AdmobNativeAdHolder(AdmobNativeLoader.this, unifiedNativeAd);

                //获取广告容器
                AdWrapper<AdmobNativeAdHolder> wrapper = new InterstitialAdWrapper(holder);

                wrapper.setUnitId(unitId);
                wrapper.setAdStyle(adStyle);

                onLoaded(wrapper);
            }
        });

        // With image URLs not requested, the SDK loads the image assets itself instead of
        // returning only their URLs.
        builder.withNativeAdOptions(new NativeAdOptions.Builder()
                // Methods in the NativeAdOptions.Builder class can be
                // used here to specify individual options settings.
                .setReturnUrlsForImageAssets(false)
                .build());

        // The listener is attached before build, so load failures and events of this request reach
        // it.
        AdLoader adLoader = builder.withAdListener(adListener).build();

        // Load the native ad.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * loader负责数据
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void reload() {
        // Reloading here only signals closure through handleClosed; this method sends no new ad
        // request.
        handleClosed();
    }

    @Override
    protected void loadNetworkAd() {
        loadNativeAd();
    }
}
