/*
 * Drives one ad position. It takes the position's config, picks a display helper from its flags,
 * and registers itself in a shared registry under the placement id so ad SDK events come back to
 * it. Each event is passed on to the helper, the listener callbacks and, for some events, the
 * preloader; the order differs per event. Callers bind an activity, context and container through
 * chained setters, then call reload, refresh or show. A cached ad is shown at once; otherwise the
 * preloader loads one, subject to the count and interval limits held in the request state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.calrero.ads.AdEvent;
import com.calrero.ads.LoadedAd;
import com.calrero.ads.AdListener2;

public class AdController<T extends AdShowHelper> implements AdListener2 {

    private AdShowHelper adImpl;
    private AdPreloader preloader;
    private AdCallbacks callbacks;
    /**
     * Holds the placement id, the limits, the bound activity and context, and the ad size; the
     * logger is built around this same object.
     */
    private AdPositionController requestState;
    private AdLogger logger;
    private PositionAdCache cache;

    /**
     * The request state is built first because the logger takes it and getPlacementId reads it for
     * the registry entry; the helper is chosen last.
     */
    AdController(AdPositionConfig positionConfig) {
        this.requestState = new AdPositionController(positionConfig);
        this.preloader = new AdPreloader(this);
        this.callbacks = new AdCallbacks(this);
        this.cache = new PositionAdCache(this);
        this.logger = new AdLogger(requestState);
        AdListenerRegistry.getInstance().addListener(getPlacementId(), this);
        // Flags are tested in the order reward, full, banner, so a config with both reward and
        // full set gets a RewardAdImpl; with none set, the plain AdShowHelper is used.
        adImpl = positionConfig.reward ? new RewardAdImpl(this) : positionConfig.full ? new InterstitialAdImpl(this) : positionConfig.banner ? new BannerAdImpl(this) : new AdShowHelper(this);
    }


    private void startLoad() {
        // Config is refreshed before the count check so the limit reflects current settings; when
        // the count limit is reached, no load starts and the helper is not told.
        this.requestState.refreshConfig();
        if (this.requestState.canShowByCount()) {
            log("startRequest");
            adImpl.onLoadStarted();
            preloader.reload();
        }
    }


    /**
     * 【获取广告位ID】
     */
    public int getPlacementId() {
        return this.requestState.pId;
    }


    public boolean isCached() {
        return this.cache.hasValidAd();
    }

    /**
     * A null ad is ignored. Otherwise the helper, then the callbacks, then the preloader are told,
     * in that order.
     */
    @Override
    public void onAdFinish(LoadedAd nativeAd) {
        if (nativeAd == null) {
            return;
        }
        log("onAdFinish:" + nativeAd.getPlatform().toString());
        this.adImpl.showAdNow(nativeAd);
        this.callbacks.dispatchFinish(nativeAd);
        this.preloader.onAdRequested(nativeAd);
    }

    @Override
    public void onRewarded(LoadedAd ad, AdReward reward) {
        log("onRewarded");
        this.callbacks.dispatchRewarded(ad, reward);
        this.adImpl.onAdRewarded(ad);        // 转交广告控制器，处理播放完成事件
        if (ad != null) {
            ad.markUsed();
        }

    }

    @Override
    public void onAdFail(AdEvent event) {
        log("onAdFail:", event);
        this.callbacks.dispatchFail(event);
        this.adImpl.onShowError(event);
    }

    @Override
    public void onAdShowed(LoadedAd ad) {
        // The ad must be non-null here; it is dereferenced without a check.
        log("onAdShowed:" + ad.getPlatform());
        ad.markUsed();
        this.callbacks.dispatchShowed(ad);
        this.adImpl.onAdShowed(ad);
    }

    @Override
    public void onAdClosed(LoadedAd ad) {
        log("onAdClosed");
        this.callbacks.dispatchClosed(ad);
        this.adImpl.onAdClosed(ad);
        this.preloader.scheduleReload(ad);
    }

    public void log(Object... logs) {
        this.logger.log(logs);
    }

    @Override
    public void onAdClicked(LoadedAd ad) {
        log("onAdClicked");
        this.callbacks.dispatchClicked(ad);
        this.preloader.onAdClicked(ad);
        this.adImpl.onAdClicked(ad);
    }

    /**
     * 【广告是否请求频率是否正常】
     */
    public boolean isValid() {
        return this.requestState.canShowByInterval();
    }

    /**
     * 【绑定 Activity】
     */
    public AdController bindActivity(Activity activity) {
        this.requestState.setActivity(activity);
        return this;
    }

    /**
     * 【 添加回调 】
     */
    public AdController addListener(AdListener2 listener) {
        callbacks.addListener(listener);
        return this;
    }

    /**
     * 刷新广告：有缓存则直接使用，正在请求则接收该请求的回调，否则开始请求
     */
    public AdController refresh() {
        // With a cached ad, the helper shows it and finish listeners fire as if it had just
        // loaded. Otherwise, a request in flight is cancelled in the preloader and the helper gets
        // onLoadStarted again. With neither, startLoad runs and may begin a new request.
        LoadedAd ad = this.cache.getCachedAd();
        if (ad != null) {
            adImpl.showAdNow(ad);
            this.callbacks.dispatchFinish(ad);
            log("已缓存");
        }
        else {
            if (isRequesting()) {
                preloader.cancel();
                adImpl.onLoadStarted();
                log("requesting,no request");
            }
            else {
                startLoad();
            }
        }
        return this;
    }

    /**
     * 绑定 Context
     */
    public AdController bindContext(Context context) {
        this.requestState.setContext(context);
        return this;
    }


    /**
     * 【设置广告要加载的view容器和位置】
     */
    public AdController bindView(ViewGroup container, int index) {
        adImpl.setContainer(container, index);
        return this;
    }

    public AdController removeListener(AdListener2 listener) {
        callbacks.removeListener(listener);
        return this;
    }

    /**
     * 添加广告结束的回调
     *
     * @param listener 回调监听
     */
    public AdController addFinishListener(AdListener2 listener) {
        this.callbacks.addFinishListener(listener);
        return this;
    }

    /**
     * The preloader is destroyed before listeners receive the failure event.
     */
    public void cancel() {
        log("cancell");
        this.preloader.destroy();
        onAdFail(AdEvent.BAD_EVENT);
    }






    /**
     * 【关闭当前广告】
     */
    public boolean closeCurrentAd() {
        return adImpl.dismissCurrentAd();
    }

    /**
     * 设置监听
     */
    public AdController setListener(AdListener2 listener) {
        this.callbacks.setListener(listener);
        return this;
    }

    /**
     * 正在加载中
     */
    public boolean isLoading() {
        // Gives the same answer as isRequesting; both read the preloader.
        return isRequesting();
    }

    /**
     * 显示广告
     */
    public boolean show(boolean force) {
        // With force, the helper is marked ready before the cache is tried; without it, readiness
        // stays as previously set, for example false right after reload.
        if (force) {
            adImpl.setReady(true);
        }
        return this.adImpl.tryShowFromCache();
    }

    /**
     * 显示已缓存的广告
     */
    public boolean showIfReady() {
        // Always forces readiness, exactly like show(true).
        return show(true);
    }

    public AdController setWaitingShow(boolean waiting) {
        this.adImpl.setWaitingShow(waiting);
        return this;
    }

    public AdController clearCallbacks() {
        this.callbacks.clear();
        return this;
    }

    /**
     * 是否正在请求
     */
    public boolean isRequesting() {
        return preloader.isRequesting();
    }

    /**
     * 【获取广告资源的宽度】
     */
    public int getAdWidth() {
        return requestState.state.width;
    }


    /**
     * 【初始加载新广告】
     */
    public AdController reload() {
        // Readiness is cleared and waiting is set before branching. A cached ad therefore goes
        // through show(false) with ready still false, and an uncached one falls to refresh.
        adImpl.setReady(false);
        final boolean hasCache = isCached();
        setWaitingShow(true);
        if (hasCache) {
            show(false);
        }
        else {
            refresh();
        }
        return this;
    }

    /**
     * Package-level hook that hands a shown ad to the preloader.
     */
    void recordAd(LoadedAd ad) {
        preloader.showAd(ad);
    }

    PositionAdCache getCache() {
        return cache;
    }

    public AdPositionController getConfig() {
        return requestState;
    }

    /**
     * 【获取广告资源的高度】
     */
    public int getAdHeight() {
        return requestState.state.height;
    }


}
