/*
 * Control runs start, then onSuccess or onError from the fetch, then next and onLoadResult in turn
 * until one entry loads or the queue empties; finish reports once and clears running. The running
 * flag and the current loader are the state shared between the fetch callbacks and the loader
 * callbacks.
 */
package unnamed;

import com.calrero.ads.AdEvent;
import com.calrero.ads.LoadedAd;
import com.calrero.ads.AdListener2;
import com.calrero.ads.AdLog;
import com.calrero.ads.Style;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * One request's waterfall: fetches the module's ad order (AdRequester), sorts it with the
 * request's comparator, keeps the entries whose style the position allows, and asks their loaders
 * one after another until one loads. The request's callback hears the loaded ad, or one failure
 * when none loaded.
 */
public class AdLoadTask implements AdListener2, AdOrderCallback {
    private final AdLoadConfig config;
    /**
     * The queue of entries not yet tried, in waterfall order; next takes each one from the front.
     */
    private final List<AdUnit> entries = new ArrayList<>();
    /**
     * The loader of the entry being tried; next replaces it at each step.
     */
    private AbstractAdLoader loader;
    private boolean running;

    public AdLoadTask(AdLoadConfig config) {
        this.config = config;
    }

    public void start() {
        running = true;
        new AdRequester().setCallback(this).loadAd(config);
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void onSuccess(AdBatch batch) {
        batch.sort(config.getAdUnit());
        Set<Style> allowed = config.getStyles();
        Set<Style> excluded = config.getSecondaryStyles();
        for (AdUnit entry : batch.getAds()) {
            // A null allowed set admits every style and a null excluded set removes none; an entry
            // must pass both tests. An empty batch leaves the queue empty, so next reports
            // NO_DATA.
            if ((allowed == null || allowed.contains(entry.getStyle())) && (excluded == null || !excluded.contains(entry.getStyle()))) {
                entries.add(entry);
            }
        }
        next();
    }

    @Override
    public void onError(AdEvent error) {
        finish(null, error);
    }

    /**
     * A loader's outcome. A failed entry hands on to the next one; the loader that failed (or
     * timed out) is detached, so its late result is dropped.
     */
    @Override
    public void onLoadResult(LoadedAd ad) {
        // After finish, a result that arrives late is ignored.
        if (!running) {
            return;
        }
        if (ad == null) {
            loader.setStatusListener(null);
            next();
            return;
        }
        finish(ad, null);
    }

    private void next() {
        // Example: with queue [A, B] where A's style has no loader, A is logged and skipped and B
        // starts; if B then fails, the queue is empty and the request fails with NO_DATA.
        while (!entries.isEmpty()) {
            AdUnit entry = entries.remove(0);
            loader = newLoader(entry.getStyle());
            if (loader == null) {
                AdLog.i("AdsAPI", "no loader for ", entry);
                continue;
            }
            // Loaders always get params: without extras, a TrackParams built with no settings is
            // passed.
            TrackParams params = config.getExtras() != null ? config.getExtras() : new TrackParams.Builder().build();
            loader.setCallback(config).setConfig(entry).setParams(params).setStatusListener(this);
            loader.start();
            return;
        }
        finish(null, AdEvent.NO_DATA);
    }

    private void finish(LoadedAd ad, AdEvent error) {
        // running is cleared before the callback, so a loader result arriving during or after it
        // is dropped; with no callback the outcome is not reported anywhere.
        running = false;
        AdListener2 callback = config.getAdLoadCallback();
        if (callback == null) {
            return;
        }
        if (ad != null) {
            callback.onLoadResult(ad);
        } else {
            callback.onAdFailed(error);
        }
    }

    /**
     * The loader of a style; null for a style whose network has none.
     */
    static AbstractAdLoader newLoader(Style style) {
        // The style must be non-null, since switching on a null enum throws NullPointerException;
        // vungle_reward and vungle_native share one loader class.
        switch (style) {
            case admob_reward:
                return new AdmobRewardedAd();
            case admob_banner:
                return new AdmobAdapter();
            case fb_interstitial:
                return new FacebookInterstitialAdapter();
            case admob_native:
                return new AdmobNativeLoader();
            case fb_reward:
                return new RewardedVideoAdLoader();
            case fb_banner:
                return new FacebookBannerAdapter();
            case fb_native_banner:
                return new FacebookNativeBannerAd();
            case applovin_native:
                return new AppLovinNativeLoader();
            case is_reward:
                return new IronSourceRewardedAd();
            case is_interstitial:
                return new IronSourceInterstitialAd();
            case mtg_reward:
                return new MintegralRewardAd();
            case mtg_splash:
                return new MintegralSplashAd();
            case mtg_banner:
                return new MintegralBannerAd();
            case mtg_native:
                return new MintegralNativeAd();
            case vungle_reward:
            case vungle_native:
                return new VungleAdLoader();
            case vungle_banner:
                return new VungleBannerLoader();
            case adcolony_interstitial:
                return new AdColonyInterstitialProvider();
            case adcolony_banner:
                return new ColonyBannerAd();
            case unity_reward:
                return new UnityAdController();
            default:
                return null;
        }
    }
}
