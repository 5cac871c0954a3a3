package com.calrero.ads;

import android.app.Activity;
import android.view.ViewGroup;

import unnamed.AbstractAdLoader;
import unnamed.AdUnit;
import unnamed.AdWrapper;

/**
 * One loaded ad: the loader that fetched it, its waterfall entry and the network's holder
 * (AdWrapper), with the times of its load, show and click. Once shown it is used up.
 */
public class LoadedAd {
    private final AbstractAdLoader loader;
    private AdUnit config;
    private AdWrapper wrapper;
    private String loadType;
    private boolean used;
    private boolean cached;
    private int placementId;
    private long loadTime;
    private long showTime;

    public LoadedAd(AbstractAdLoader loader) {
        this.loader = loader;
    }

    /**
     * The load finished with this holder; loadType is the request's id (the game's code).
     */
    public void load(AdUnit config, AdWrapper wrapper, String loadType) {
        this.config = config;
        this.wrapper = wrapper;
        this.loadType = loadType;
        this.loadTime = System.currentTimeMillis();
    }

    /**
     * Binds the ad to the position that shows it. Its later events (shown, clicked, rewarded,
     * closed) go to that position's listener.
     */
    public void attach(Activity activity, int placementId, int serverId, int moduleId, int refreshInterval, int orientation, AdListener2 listener) {
        this.placementId = placementId;
        if (wrapper != null) {
            wrapper.activity = activity;
        }
        loader.setStatusListener(listener);
    }

    /**
     * The container the ad shows in (banners, natives); null shows it over the activity.
     */
    public void attach(ViewGroup container, int slot) {
        if (wrapper != null) {
            wrapper.container = container;
        }
    }

    public void show() {
        showTime = System.currentTimeMillis();
        wrapper.show();
    }

    public void close() {
        wrapper.close();
    }

    public void destroy() {
        if (wrapper != null) {
            wrapper.destroy();
        }
    }

    public boolean isReady() {
        return !used && wrapper != null && wrapper.isReady();
    }

    public boolean isAvailable() {
        return !used && wrapper != null && wrapper.isAvailable();
    }

    public void markUsed() {
        used = true;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public AdWrapper getWrapper() {
        return wrapper;
    }

    public Style getStyle() {
        return config == null ? Style.unknown : config.getStyle();
    }

    public Style getPlatform() {
        return getStyle();
    }

    public String getUnitId() {
        return config == null ? null : config.getUnitId();
    }

    /**
     * The module (waterfall) the ad was loaded for: the cache keeps ads by it.
     */
    public int getPlacementType() {
        return config == null ? 0 : config.getPriority();
    }

    /**
     * The position showing the ad (0 before it is attached).
     */
    public int getPlacementId() {
        return placementId;
    }

    /**
     * The request's id as a number (the game's code), 0 when it has none.
     */
    public int getCode() {
        try {
            return Integer.parseInt(loadType);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getAdInfo() {
        return config + (cached ? " cached" : "");
    }

    /** Milliseconds from load to show. */
    public long getShowTime() {
        return showTime - loadTime;
    }

    /** Milliseconds from show to now: for a click, the reward and the close. */
    public long getElapsed() {
        return showTime == 0 ? 0 : System.currentTimeMillis() - showTime;
    }

    public long getClickTime() {
        return getElapsed();
    }

    public long getRewardTime() {
        return getElapsed();
    }
}
