/*
 * Runs one ad placement's request cycle. It serves a cached ad when allowed; otherwise it builds
 * and starts a loader from the AdLoadParams. It relays every loader event to the shared
 * AdListenerRegistry, tagged with its requestor id. The object is itself the loader's listener,
 * and failures reload until a retry budget is spent. setConfig must come before loadAd, showAd and
 * any failure callback, because they read config directly.
 */
package unnamed;

import android.content.Context;

public class AdRequestor implements com.calrero.ads.AdListener2 {
    /**
     * Tags every registry notification and selects the cache host that loadAd looks up.
     */
    private int requestorId;
    //当前请求加载器
    private AdLoadConfig loader;
    //当前请求个任务句柄
    private AdLoadTask task;
    private AdListenerRegistry callbackDispatcher;

    private AdCache adCache;
    private AdLoadParams config;
    /**
     * Counts the retries made so far. Only reset zeroes it, so a successful load does not restore
     * the retry budget.
     */
    private int retryCount;
    private Context context;

    public AdRequestor(int id) {
        this.requestorId = id;
        this.context = AppContextHolder.getContext();
        this.adCache = AdManager.getInstance().getAdCache();
        this.callbackDispatcher = AdListenerRegistry.getInstance();
    }


    public AdRequestor reset() {
        retryCount = 0;
        return this;
    }

    public AdRequestor setConfig(AdLoadParams config) {
        this.config = config;
        return this;
    }

    public void notifyListener() {
        com.calrero.fwk.utils.Logger.d("AdcAPI", "请求器[" + requestorId + "]->接受\ufe0f回调");
        // Reattaches only while a task is running, which also undoes an earlier cancel for a load
        // still in progress.
        if (isRunning() && loader != null) {
            loader.setAdLoadCallback(this);
        }
    }

    @Override
    public void onAdClicked(com.calrero.ads.LoadedAd data) {
        com.calrero.fwk.utils.Logger.d("AdcAPI", "请求器[" + requestorId + "]->onAdClicked");
        callbackDispatcher.notifyClicked(requestorId, data);
    }

    /**
     * Only the loader's callback is cleared and the task is not stopped, so isRunning may stay
     * true and a later notifyListener can reattach.
     */
    public void cancel() {
        com.calrero.fwk.utils.Logger.d("AdcAPI", "请求器[" + requestorId + "]->取消\ufe0f回调");
        if (loader != null) {
            loader.setAdLoadCallback((com.calrero.ads.AdListener2) null);
        }
    }

    /**
     * Passes the current config values and this object as the listener argument. A null ad is
     * ignored.
     */
    public void showAd(com.calrero.ads.LoadedAd data) {
        if (data == null) return;
        data.attach(config.activity, config.priority, config.maxRetry, config.adType, config.refreshInterval, config.orientation, this);
        notifyListener();
    }

    public boolean isRunning() {
        return task != null && task.isRunning();
    }

    /**
     * Returns true only for a cache hit. A started load returns false, and its outcome arrives
     * later through onAdFinish or onAdFail.
     */
    public boolean loadAd() {
        if (!config.autoPlay) {
            callbackDispatcher.notifyFailed(requestorId, com.calrero.ads.AdEvent.fromMessage("positionId cfg or ab adSwitch is off"));
            return false;
        }
        if (!config.closeOnClick) {
            // With closeOnClick false, a cached ad for this requestor's host is marked cached and
            // reported as loaded, and no new load starts.
            com.calrero.ads.LoadedAd cache = adCache.getAd(AdManager.getInstance().getAdHost(requestorId));
            if (cache != null) {
                cache.setCached(true);
                callbackDispatcher.notifyLoaded(requestorId, cache);
                return true;
            }
        }
        notifyListener();
        // The previous loader is cleared of listeners before the new one replaces it.
        if (loader != null) {
            loader.clearListeners();
        }
        AdLoadConfig l = com.calrero.ads.AdLoaders.from(context).newLoader();
        l.setRetryLimit(config.maxRetry);
        l.setCacheTime(config.priority);
        l.setAdCount(config.adType);
        l.setLoadDelay(config.refreshInterval);
        l.setPriority(config.orientation);
        l.setAppContext(config.activity);
        l.addSecondaryStyles(config.excludedStyles);
        l.addStyles(config.allowedStyles);
        // Sets the app context again, falling back to the constructor's context when
        // config.activity is null.
        l.setAppContext(config.activity != null ? config.activity : context);
        l.setAdProvider(config.placements);
        l.setExtras(config.extras);
        l.setAdLoadCallback(this);
        loader = l;
        task = loader.build();
        task.start();
        com.calrero.fwk.utils.Logger.d("AdcAPI", "请求器 :开始请求moduleId:" + config.adType);
        return false;
    }

    @Override
    public void onAdShowed(com.calrero.ads.LoadedAd data) {
        com.calrero.fwk.utils.Logger.d("AdcAPI", "请求器[" + requestorId + "]->onAdShowed");
        callbackDispatcher.notifyShown(requestorId, data);
    }

    @Override
    public void onAdFail(com.calrero.ads.AdEvent be) {
        com.calrero.fwk.utils.Logger.d("AdcAPI", "请求器[" + requestorId + "]->onAdFail");
        // retry until the configured limit is reached, then report the failure
        if (config.timeoutSeconds > retryCount) {
            // Example with timeoutSeconds of 2: the first and second failures raise retryCount and
            // reload, and the third finds 2 not greater than 2 and reports. That makes three
            // attempts in all.
            retryCount++;
            loadAd();
            return;
        }
        com.calrero.fwk.utils.Logger.d("AdcAPI", "请求器" + requestorId + "：不重试");
        callbackDispatcher.notifyFailed(requestorId, be);
    }

    @Override
    public void onRewarded(com.calrero.ads.LoadedAd data, AdReward reward) {
        com.calrero.fwk.utils.Logger.d("AdcAPI", "请求器[" + requestorId + "]->onRewarded");
        callbackDispatcher.notifyRewarded(requestorId, data, reward);
    }

    @Override
    public void onAdFinish(com.calrero.ads.LoadedAd data) {
        com.calrero.fwk.utils.Logger.d("AdcAPI", "请求器[" + requestorId + "]->onAdFinish");
        callbackDispatcher.notifyLoaded(requestorId, data);
    }

    @Override
    public void onAdClosed(com.calrero.ads.LoadedAd data) {
        com.calrero.fwk.utils.Logger.d("AdcAPI", "请求器[" + requestorId + "]->onAdClosed");
        callbackDispatcher.notifyDismissed(requestorId, data);
    }
}
