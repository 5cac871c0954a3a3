/*
 * Base for ad-network loaders, which implement ensureReady, canRequest and loadNetworkAd. They
 * report outcomes back through onLoaded, onFailed, onShown, handleClicked, handleRewarded and
 * handleClosed. Each of these logs, sends an AdReporter event, then forwards adData to
 * statusListener when one is set. setCallback, setConfig and setParams must be called before
 * requestAd, because logging, the timeout and onLoaded read adCallback, adStyle, adConfig and
 * adParams. The loader posts itself to a main-looper Handler as the timeout task, and the timedOut
 * flag lets onFailed skip a second result after the timeout has already fired.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calrero.ads.LoadedAd;
import com.calrero.ads.AdListener2;
import com.calrero.ads.AdLogger;
import com.calrero.ads.Style;

/**
 * Drives one ad request: requestAd checks canRequest and the unit id, runs ensureReady, starts the
 * timeout, then calls loadNetworkAd on the main thread. run() is the timeout callback.
 */
public abstract  class AbstractAdLoader implements Startable, Runnable {

    Style adStyle;

    int styleId;

    AdUnit adConfig;
    AdLoadConfig adCallback;
    AdListener2 statusListener;

    /**
     * Prefers the callback's explicit activity, then its context if that is an Activity, otherwise
     * null.
     */
    public Activity getActivity() {

        if (adCallback.getActivity() != null) {
            return adCallback.getActivity();
        } else if (adCallback.getContext() instanceof Activity) {
            return (Activity) adCallback.getContext();
        }
        return null;
    }

    protected abstract void ensureReady();

    protected abstract boolean canRequest();

    protected abstract void loadNetworkAd();

    /**
     * The timeout is chosen per ad style; zero or less makes startTimeout skip the timer.
     */
    protected long getTimeoutMillis() {
        long timeout = getRequestConfig().getTimeout(adStyle);

        return timeout;
    }

    LoadedAd adData;
    TrackParams adParams;
    String unitId;

    long timeoutMillis;
    /**
     * Stays 0 unless a timer was started, so elapsedSinceStart then reports 0.
     */
    long requestStartTime;
    Handler timeoutHandler;//用于超时处理
    boolean timedOut = false;
    public AbstractAdLoader setCallback(AdLoadConfig adCallback) {
        this.adCallback = adCallback;
        return this;
    }

    public AbstractAdLoader setStatusListener(AdListener2 listener) {
        this.statusListener = listener;
        return this;
    }

    public AbstractAdLoader setConfig(AdUnit config) {
        this.adConfig = config;
        // The unit's priority is kept as styleId and appears as "mid" in log lines.
        this.styleId = config.getPriority();
        this.adStyle = config.getStyle();
        return this;
    }

    public AbstractAdLoader setParams(TrackParams params) {
        this.adParams = params;
        return this;
    }

    /**
     * 开始超时计时,然后在主线程发起请求
     */
    private void startTimeout() {
        timeoutMillis = getTimeoutMillis();
        if (timeoutMillis > 0) {
            logEvent("开始计时:" + timeoutMillis);
            // Cleared on each timed request so a previous timeout cannot silence this request's
            // failure callback.
            timedOut = false;
            requestStartTime =System.currentTimeMillis();
            // Posting this loader itself lets cancelTimeout remove exactly this task, and run()
            // fires on the main thread.
            timeoutHandler = new Handler(Looper.getMainLooper());
            timeoutHandler.postDelayed(AbstractAdLoader.this, timeoutMillis);
        } else {
            logEvent("不计时");
        }
        // The request goes to the main thread whether or not a timer was started.
        runOnMain(this::performRequest);
    }

    void performRequest() {
        // A fresh LoadedAd per request; every later report and callback reads from it, so it must
        // exist before loadNetworkAd runs.
        adData = new LoadedAd(this);
        logEvent("onAdRequest");
        reportAdRequest();
        loadNetworkAd();
    }

    /**
     * Null until an ad with a wrapper has been loaded.
     */
    private Object getAdExtra() {
        return adData != null && adData.getWrapper() != null ? adData.getWrapper().getExtra() : null;
    }

    protected StyleConfig getRequestConfig() {
        StyleConfig requestConfig = adCallback.getRequestConfig();

        // Falls back to a default StyleConfig when the callback supplies none.
        return requestConfig != null ? requestConfig : new StyleConfig();
    }



    protected String getUnitIdFromConfig() {
        return adConfig.getUnitId();
    }

    protected boolean hasValidUnitId() {
        if (TextUtils.isEmpty(unitId) || unitId.length()<=3) {
          return false;
        }else {
            return true;
        }

    }

    @Override
    public void start() {
        AdStarter.start(this);
    }

    @Override
    public void run() {
        onTimeout();
    }

    /**
     * After this fires, a later onLoaded still passes the ad to onLoadResult, while a later
     * onFailed skips the listener.
     */
    void onTimeout() {

        this.timedOut = true;
        logEvent("超时:" + this.timeoutMillis);
        if (statusListener != null) {
            statusListener.onLoadResult(null);
        }
        AdReporter.timeout(this.adCallback, this.unitId, this.adStyle, timeoutMillis).send();
    }
    private void reportAdRequest() {
        AdReporter.adRequest(this.adCallback, this.adStyle, unitId).send();
    }

    private void reportRequested() {
        AdReporter.requested(adCallback,adStyle,unitId,getAdExtra(),elapsedSinceStart()).send();
    }
    private void reportFailed(String reason) {
        AdReporter.failed(adCallback,adStyle,unitId,null,elapsedSinceStart(),reason).send();
    }
    public void requestAd() {

        logEvent("开始请求");
        // Refusal gives the listener a null result at once, with no report and no timer.
        if (!canRequest()) {

            if (statusListener != null) {
                statusListener.onLoadResult(null);
            }
            return;
        }

        //check unitId
        this.unitId = getUnitIdFromConfig();

        // checkUnitId has already sent the null result when it returns false.
        if(!checkUnitId()) {
            return;
        }
        // ensureReady runs synchronously on the calling thread before the timer starts.
        runAfterReady(() ->startTimeout());

    }

    @SuppressLint("DefaultLocale")
    protected void logEvent(String msg) {
        // The labels pId, sid and mid carry the callback's cache time, its retry limit and the
        // unit priority.
        AdLogger.log(
            String.format("[pId:%d,sid:%d,mid:%d,adStyle:%s,unitId:%s] ==>%s",
                this.adCallback==null?0:this.adCallback.getCacheTime(),
                this.adCallback.getRetryLimit(),
                this.styleId,
                this.adStyle.getName(),
                this.unitId,
                msg
                ));
    }




    void notifyLeftApplication() {
        logEvent("onAdLeftApplication");
    }

    void handleClicked() {
            logEvent("onAdClicked");
            reportClicked();
            notifyClicked();
    }

    private void notifyClicked() {
        if (statusListener != null) {
            statusListener.onAdClicked(adData);
        }
    }

    private void reportClicked() {
        long clickTime = adData.getClickTime();

        AdReporter.clicked(adCallback, adStyle, unitId, getAdExtra(), clickTime).send();
    }

    void handleRewarded(AdReward reward) {
        logEvent("onRewarded");
        reportRewarded();
        notifyRewardGranted(reward);
    }

    private void notifyRewardGranted(AdReward entity) {
        if (statusListener != null) {
            statusListener.onRewarded(adData,entity);
        }
    }

    private void reportRewarded() {
        long rewardTime = adData.getRewardTime();

        AdReporter.rewarded(adCallback, adStyle, unitId, rewardTime).send();
    }

    void onShown() {
        logEvent("onAdShowed");
        reportShown();
        notifyShown();
    }

    private void notifyShown() {
        if (statusListener != null) {
            statusListener.onAdShown(adData);
        }
    }

    void handleClosed() {
        logEvent("onAdClosed");
        reportClosed();
        notifyClosed();
    }

    private void notifyClosed() {
        if (statusListener != null) {
            statusListener.onAdClosed(adData);
        }
    }
    void onFailed(String reason) {

        logEvent("onAdFailed-reson:"+reason);
        reportFailed(reason);
        // The timeout task is removed before the timedOut check, so a failure after the timeout is
        // reported but not passed to the listener again.
        cancelTimeout();
        if (this.timedOut) {
            return;
        }
        if (statusListener != null) {
            statusListener.onLoadResult(null);
        }
    }

    /**
     * Hands the runnable to ThreadUtils.postOnWorker and returns its result.
     */
    static boolean postToUi(Runnable runnable) {
        return ThreadUtils.postOnWorker(runnable);
    }

    static void runOnMain(Runnable runnable) {
        ThreadUtils.postOnMain(runnable);
    }

    private void reportShown() {
        long showTime = adData.getShowTime();

        AdReporter.shown(adCallback, adStyle, unitId, getAdExtra(), showTime).send();
    }

    private void reportClosed() {
        long duration = adData.getElapsed();

        AdReporter.closed(adCallback, adStyle, unitId, getAdExtra(), duration).send();
    }
    public Context getContext() {
        Context context = adCallback.getContext();
        if (context == null && adCallback.getActivity() != null) {
            context = adCallback.getActivity();
        }
        return context;
    }
    /**
     * Reports the load with the time since the timer started, then fills adData from the config,
     * wrapper and load type before the listener sees it. An exception thrown while logging or
     * notifying is turned into onFailed with its message.
     */
    void onLoaded(AdWrapper wrapper) {
        reportRequested();

        adData.load(adConfig, wrapper, adParams.getLoadType());
        // The timeout task is removed only if it has not yet run.
        if (!timedOut) {
            cancelTimeout();
        }else {
            logEvent("onAdLoaded-已超时");
        }
        try {
            logEvent("onAdLoaded:" + adData.getAdInfo());
            notifyAdLoaded();
        }catch(Exception e) {
            e.printStackTrace();
            onFailed(e.getMessage());
        }
    }
    private long elapsedSinceStart() {

        // With the timer started at 1000 and now at 1750, the result is 750.
        long duration = requestStartTime != 0 ? System.currentTimeMillis() - requestStartTime : 0;
        return duration;
    }
    protected void runAfterReady(Runnable runnable) {
        ensureReady();
        if (runnable != null) {
            runnable.run();
        }
    }
    private void cancelTimeout() {
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(this);
        }
    }
    private void notifyAdLoaded() {
        if (statusListener != null) {
            statusListener.onLoadResult(adData);
        }
    }

    /**
     * A null or empty id gives the listener a null result and stops the request.
     */
    protected boolean checkUnitId() {
        if (TextUtils.isEmpty(unitId)) {
            logEvent("unitId is null");
            if (statusListener != null) {
                statusListener.onLoadResult(null);
            }
            return false;
        }
        return true;
    }

    /**
     * The paid event is stamped with the ad's show time.
     */
    public void reportPaid() {
        long showTime = adData.getShowTime();

        AdReporter.paid(adCallback, adStyle, unitId, getAdExtra(), showTime).send();
    }
    public AdLoadConfig getCallback() {
        return adCallback;
    }
}
