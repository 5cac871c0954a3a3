/*
 * Holds one batch of ad units parsed from a server JSON response, together with the module id,
 * creation time and the raw JSON. fromResponse stamps module_id and createTime into the
 * response_data object and hands it to fromJson. fromJson builds an AdUnit for each array entry
 * and sets the batch as each unit's listener. sort keeps a separately ordered copy, and getAds
 * returns a fresh list from that copy when present, else from the original order.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.calrero.ads.AdsLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc: 一个广告批次的广告集合，包含一组list加载的广告
 */

public class AdBatch {
    private int moduleId;
    private long createTime;
    private List<AdUnit> ads;
    private JSONObject rawJson;

    private List<AdUnit> sortedAds;

    private AdBatch() {
    }

    @Nullable
    static AdBatch fromResponse(int moduleId, JSONObject jsonObject) {
        if (jsonObject != null && jsonObject.length() > 0) {
            if (jsonObject.has("response_data")) {
                JSONObject json;
                try {
                    json = jsonObject.getJSONObject("response_data");
                    // This writes into the caller's nested object, so the stamped fields also
                    // appear in the response passed in and later in rawJson.
                    json.put("module_id", moduleId);
                    json.put("createTime", System.currentTimeMillis());
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }

                return fromJson(json);
            }
        }

        return null;
    }

    @Nullable
    static AdBatch fromJson(JSONObject json) {
        if (json != null && json.length() > 0) {
            AdsLog.log("orderList:" + json.toString());
            AdBatch adBatch = new AdBatch();
            adBatch.moduleId = json.optInt("module_id", 0);
            adBatch.createTime = json.optLong("createTime", 0L);

            if (json.has("ads")) {
                try {
                    JSONArray ads = json.getJSONArray("ads");
                    adBatch.ads = new ArrayList<>();

                    // A JSONException ends the loop but keeps the units added so far; entries that
                    // AdUnit.fromJson rejects are skipped.
                    for(int i=0; i < ads.length(); i++) {
                        JSONObject jsonObject = ads.getJSONObject(i);
                        if (jsonObject == null) continue;

                        AdUnit config = AdUnit.fromJson(jsonObject);
                        if (config != null) {
                            config.setListener(adBatch);
                            adBatch.ads.add(config);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            adBatch.rawJson = json;

            return adBatch;
        }

        return null;
    }


    public boolean isEmpty() {
        return ads == null ||ads.size() == 0;
    }

    public JSONObject getRawJson() {
        return rawJson;
    }

    public void sort(ItemComparator comparator) {
        AdsLog.log("AdsAPI","原排序：",this.toString());
        if(comparator != null && ads != null && ads.size() > 1) {
            // Sorting a copy leaves ads in arrival order; with a null comparator or fewer than two
            // ads, sortedAds keeps its previous value.
            sortedAds = new ArrayList<>();
            sortedAds.addAll(ads);
            Collections.sort(sortedAds, comparator);
            AdsLog.log("AdsAPI","重新排序：",this.toString());
        }
    }

    void setLoaded(boolean loaded) {
    }

    boolean isFresh(int expired) {
        // Absolute age tolerates a clock moved backwards; e.g. a batch created 10,000 ms ago with
        // expired 30,000 is fresh, while an empty batch never is.
        return !isEmpty() && Math.abs(System.currentTimeMillis() - createTime) < expired;
    }

    public int getModuleId() {
        return moduleId;
    }

    boolean isExpired() {
        return !isEmpty() || (System.currentTimeMillis() - createTime) >= 15 * 60 * 1000L;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (AdUnit adConfig : getAds()) {
            builder.append(adConfig.toString()).append("->");
        }

        return builder.toString();
    }

    /**
     * Always returns a new list, so callers may modify it without changing the batch's own lists.
     */
    public List<AdUnit> getAds() {
        List<AdUnit> list = new ArrayList<>();
        List<AdUnit> target = sortedAds;
        if(target == null){
            target = ads;
            if(target == null){
                return list;
            }
        }

        list.addAll(target);
        return list;
    }
}
