/*
 * Process-wide cache of loaded ads grouped by Style, each style holding a copy-on-write list.
 * addAd appends to the style's list, creating the list on first use, and findAd returns the first
 * available ad in that style whose unit id matches. evictStyle and clearAll drop unavailable ads,
 * but only the first such ad per style on each call.
 */
package unnamed;

import android.text.TextUtils;

import com.calrero.ads.LoadedAd;
import com.calrero.ads.Style;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 按 Style 分组缓存广告
 */
public class StyleAdCache {

    /**
     * The map itself is a plain HashMap, while each list is copy-on-write, so removing from a list
     * while iterating it does not throw.
     */
    private HashMap<Style, CopyOnWriteArrayList<LoadedAd>> adMap = new HashMap<>();
    private static StyleAdCache instance;

    public static synchronized StyleAdCache getInstance() {
        if (instance == null) {
            instance = new StyleAdCache();
        }
        return instance;
    }

    /**
     * 查找该 style 下指定位且可用的广告
     * @param style
     * @param unitId
     * @return
     */
    public LoadedAd findAd(Style style, String unitId) {
        CopyOnWriteArrayList<LoadedAd> ads = adMap.get(style);
        if(ads == null){
            return null;
        }
        if(ads.isEmpty()){
            return null;
        }
        Iterator<LoadedAd> iterator = ads.iterator();
        while (iterator.hasNext()){
            LoadedAd adCache = iterator.next();
            // TextUtils.equals treats two nulls as equal, so a null unitId matches ads that have
            // no unit id.
            if (adCache != null && TextUtils.equals(unitId, adCache.getUnitId())) {
                if(adCache.isAvailable()) {
                    return adCache;
                }
            }
        }
        return null;
    }

    public void clearAll(){
        if(adMap == null || adMap.size() == 0){
            return;
        }
        Set<Style> keySets = adMap.keySet();
        for (Style style : keySets){
            evictStyle(style);
        }
    }

    public void addAd(LoadedAd cache) {
        CopyOnWriteArrayList<LoadedAd> ads = adMap.get(cache.getStyle());
        if(ads == null){
            ads = new CopyOnWriteArrayList<LoadedAd>();
            adMap.put(cache.getStyle(), ads);
        }
        ads.add(cache);
    }

    /**
     * 移除该 style 下第一个不可用的广告
     * @param style Style
     */
    public void evictStyle(Style style) {
        if (style == null) {
            return;
        }
        CopyOnWriteArrayList<LoadedAd> cacheList = adMap.get(style);
        if (cacheList == null || cacheList.size() == 0) {
            return;
        }
        Iterator<LoadedAd> iterator = cacheList.iterator();
        while (iterator.hasNext()){
            LoadedAd adCache = iterator.next();
            if (adCache != null && !adCache.isAvailable()) {
                cacheList.remove(adCache);
                // Stops after one removal, so several unavailable ads in one style need repeated
                // calls to clear.
                break;
            }
        }
    }

    /**
     * @param adCache
     */
    public void removeAd(LoadedAd adCache) {
        CopyOnWriteArrayList<LoadedAd> cacheList = adMap.get(adCache.getStyle());
        if (cacheList == null || cacheList.size() == 0) {
            return;
        }
        cacheList.remove(adCache);
    }


}
