/*
 * Keeps loaded ads in lists keyed by placement type and hands them to ad controllers. Lookup,
 * count, removal and release each use two lists for a controller: the one for its config moduleId
 * first, then the one for its state adType. findAd walks a list in insertion order and returns the
 * first ad that passes readiness and the controller's support and unsupport style sets. The lists
 * are CopyOnWriteArrayList, so releaseAds can remove entries while iterating without a
 * ConcurrentModificationException.
 */
package unnamed;

import com.calrero.ads.LoadedAd;
import com.calrero.ads.Style;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdCache {
    /**
     * A list is created on the first addAd for its type and is never taken out of the map, so a
     * list that has been emptied stays as an empty entry.
     */
    private HashMap<Integer, CopyOnWriteArrayList<LoadedAd>> cache = new HashMap<>();

    public AdCache() {
    }

    /**
     * Returns null when the type has no list. A null or empty style set imposes no rule. For
     * example, with support {A} and unsupport empty, an ad of style B is skipped and the next ad
     * is tried.
     */
    private LoadedAd findAd(int placementType, AdController host, boolean isCache) {
        Set<Style> requirePreloadSet = host.getConfig().config.support;
        Set<Style> filterSet = host.getConfig().config.unsupport;
        CopyOnWriteArrayList<LoadedAd> ads = this.cache.get(placementType);
        if(ads != null && !ads.isEmpty()) {
            for(LoadedAd ad : ads) {
                if(ad == null) {
                    continue;
                }
                Style style = ad.getStyle();
                // With isCache false, ads that are not ready can still be returned.
                if(isCache && !ad.isReady()) {
                    continue;
                }
                if(filterSet != null && filterSet.size() > 0 && filterSet.contains(style)) {
                    host.log(new Object[]{"当前广告位不支持已有的缓存广告:" + style});
                    continue;
                }
                if(requirePreloadSet != null && requirePreloadSet.size() > 0 && !requirePreloadSet.contains(style)) {
                    host.log(new Object[]{"当前广告位不支持已有的缓存广告:" + style});
                    continue;
                }
                return ad;
            }
        }
        return null;
    }

    public LoadedAd getAd(AdController host) {
        return this.getAdMatching(host, true);
    }

    /**
     * The adType list is searched only when the moduleId search finds nothing and the two types
     * differ, so the same list is never scanned twice.
     */
    public LoadedAd getAdMatching(AdController host, boolean isCache) {
        if(host == null) {
            return null;
        } else {
            int placementType = host.getConfig().config.moduleId;
            int fallbackType = host.getConfig().state.adType;
            LoadedAd ad = this.findAd(placementType, host, isCache);
            return ad != null?ad:(placementType != fallbackType?this.findAd(fallbackType, host, isCache):null);
        }
    }

    public void addAd(LoadedAd ad) {
        if(ad != null) {
            // The list is chosen by the ad's own placement type, not by any controller's types.
            int placementType = ad.getPlacementType();
            CopyOnWriteArrayList<LoadedAd> ads = this.cache.get(placementType);
            if(ads == null) {
                ads = new CopyOnWriteArrayList<>();
                this.cache.put(placementType, ads);
            }

            ads.add(ad);
        }
    }

    public boolean removeAd(AdController host, LoadedAd ad) {
        if(host == null) {
            return false;
        } else {
            int placementType = host.getConfig().config.moduleId;
            int fallbackType = host.getConfig().state.adType;
            CopyOnWriteArrayList<LoadedAd> ads = this.cache.get(placementType);
            // At most one list changes: the moduleId list when it holds the ad, otherwise the
            // adType list. The method returns false for a null host or when neither list holds the
            // ad.
            if(ads != null && !ads.isEmpty() && ads.contains(ad)) {
                return ads.remove(ad);
            } else {
                CopyOnWriteArrayList<LoadedAd> fallbackAds = this.cache.get(fallbackType);
                if(fallbackAds != null && !fallbackAds.isEmpty() && fallbackAds.contains(ad)) {
                    return fallbackAds.remove(ad);
                } else {
                    return false;
                }
            }
        }
    }

    public int countAds(AdController host) {
        if(host == null) {
            return 0;
        } else {
            int placementType = host.getConfig().config.moduleId;
            int fallbackType = host.getConfig().state.adType;
            int count = 0;
            CopyOnWriteArrayList<LoadedAd> ads = this.cache.get(placementType);
            if(ads != null && !ads.isEmpty()) {
                count = ads.size();
            }

            CopyOnWriteArrayList<LoadedAd> fallbackAds = this.cache.get(fallbackType);
            // The result is the sum of both lists; for example, 2 ads under moduleId and 1 under
            // adType give 3. Null entries count too.
            return fallbackAds != null && !fallbackAds.isEmpty()?count + fallbackAds.size():count;
        }
    }

    /**
     * Ready ads stay cached. Every other ad is destroyed and removed from both lists. Null entries
     * are removed without a destroy call.
     */
    public void releaseAds(AdController host) {
        int placementType = host.getConfig().config.moduleId;
        int fallbackType = host.getConfig().state.adType;
        CopyOnWriteArrayList<LoadedAd> ads = this.cache.get(placementType);
        if(ads != null && !ads.isEmpty()) {
            for(LoadedAd ad : ads) {
                if(ad != null) {
                    // ready ads stay cached
                    if(ad.isReady()) {
                        continue;
                    }

                    ad.destroy();
                }

                // Reached for null entries and for destroyed ads. The loop's iterator reads a
                // snapshot of the list, so the removal does not affect the rest of the pass.
                ads.remove(ad);
            }
        }

        // Same pass over the adType list.
        CopyOnWriteArrayList<LoadedAd> fallbackAds = this.cache.get(fallbackType);
        if(fallbackAds != null && !fallbackAds.isEmpty()) {
            for(LoadedAd ad : fallbackAds) {
                if(ad != null) {
                    if(ad.isReady()) {
                        continue;
                    }

                    ad.destroy();
                }

                fallbackAds.remove(ad);
            }
        }

    }
}
