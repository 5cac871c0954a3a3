package unnamed;

import com.calrero.ads.LoadedAd;

/**
 * One position's view of the shared ad cache (AdManager's AdCache): the ready ads its module and
 * styles accept.
 */
public class PositionAdCache {
    private final AdController host;

    PositionAdCache(AdController host) {
        this.host = host;
    }

    private AdCache cache() {
        return AdManager.getInstance().getAdCache();
    }

    boolean hasValidAd() {
        return getCachedAd() != null;
    }

    LoadedAd getCachedAd() {
        return cache().getAd(host);
    }

    /**
     * Keeps the ad once, as the newest entry.
     */
    void add(LoadedAd ad) {
        cache().removeAd(host, ad);
        cache().addAd(ad);
    }

    void remove(LoadedAd ad) {
        cache().removeAd(host, ad);
    }
}
