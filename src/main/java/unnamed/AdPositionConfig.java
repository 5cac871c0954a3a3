/*
 * Parses one ad position's JSON into switches, timing values, load triggers and style sets, and
 * builds a StyleConfig of placement sources and timeouts from the support list. Missing keys keep
 * field defaults, mostly -1, and a null object leaves every field at its Java default. All
 * timeouts are read before applyStyles runs, because applyStyles copies them into the placements.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.calrero.ads.Style;
import com.calrero.fwk.utils.AnalyticsConfig;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdPositionConfig {
    /**
     * Kept only for toString.
     */
    private JSONObject rawConfig;
    public int moduleId = -1;
    public int positionId = -1;
    public int serverId = -1;
    /**
     * True when the key is absent from a real object, but left false when the object is null.
     */
    private boolean adSwitch;
    public boolean resort = false;
    public int resortTime = 5;
    public int retryTimes;
    public int showTime = -1;
    public int splitTime = -1;

    private Set<String> loadBy;
    public Set<Style> support;
    public Set<Style> unsupport;
    public StyleConfig placements;
    public boolean reward;
    public boolean banner;
    public boolean full;
    public int timeOut;
    public int timeOutFb;
    public int timeOutAdmob;
    public int timeOutUnity;
    public int timeOutApplovin;
    public boolean noCache;

    public AdPositionConfig(JSONObject data) {
        if (null == data) return;
        rawConfig = data;
        adSwitch = data.optBoolean("adSwitch", true);
        positionId = data.optInt("positionId", -1);
        moduleId = data.optInt("moduleId", -1);
        serverId = data.optInt("serverId", -1);
        resort = data.optBoolean("resort", resort);
        resortTime = data.optInt("resort_time", resortTime);
        retryTimes = data.optInt("retry_times", retryTimes);
        showTime = data.optInt("show_time", showTime);
        splitTime = data.optInt("split_time", splitTime);
        reward = data.optBoolean("reward", reward);
        banner = data.optBoolean("banner", banner);
        full = data.optBoolean("full", full);
        // An absent key gives -1, and applyStyles ignores any value of 0 or less.
        timeOut = data.optInt("timeOut", -1);
        timeOutFb = data.optInt("timeOut_fb", -1);
        timeOutAdmob = data.optInt("timeOut_admob", -1);
        timeOutUnity = data.optInt("timeOut_unity", -1);
        timeOutApplovin = data.optInt("timeOut_applovin", -1);
        noCache = data.optBoolean("noCache", false);

        // A present key always creates the set, even for an empty or non-array value; items are
        // lowercased so the load_by checks match any case, e.g. AD_CLICK becomes ad_click.
        if (data.has("load_by")) {
            loadBy = new HashSet<>();
            final JSONArray array = data.optJSONArray("load_by");
            if ((array != null) && (array.length() > 0)) {
                for (int i = 0; i < array.length(); i++) {
                    String item = array.optString(i, null);
                    if (!TextUtils.isEmpty(item)) loadBy.add(item.toLowerCase());
                }
            }
        }
        // parseStyles returns null, not an empty set, for an empty or non-array value.
        if (data.has("support")) {
            support = parseStyles(data.optJSONArray("support"));
        }
        if (data.has("unsupport")) {
            unsupport = parseStyles(data.optJSONArray("unsupport"));
        }
        // placements stays null unless support exists, so timeouts are only applied in that case.
        if (data.has("support")) {
            applyStyles(data.optJSONArray("support"));
        }
    }

    /**
     * Records each known style as a source, adding an mtg placement for mtg styles, and skips
     * empty or unknown names. The generic timeout goes to every style first and each network loop
     * runs later, so with timeOut 3000 and timeOut_fb 5000 a Facebook style's last putTimeout
     * carries 5000.
     */
    private void applyStyles(JSONArray data) {
        placements = new StyleConfig();
        if ((data != null) && (data.length() > 0)) {
            for (int i = 0; i < data.length(); i++) {
                String item = data.optString(i, null);
                if (!TextUtils.isEmpty(item)) {
                    Style style = Style.getAdStyle(item);
                    if (style != Style.unknown) {
                        placements.putSource(style, item);
                        if (style.isMtg()) {
                            placements.putPlacement(style, getMtgPlacement(style));
                        }
                    }
                }
            }
        }

        if (timeOut > 0) {
            for (Style style : Style.values()) {
                placements.putTimeout(style, timeOut);
            }
        }
        if (timeOutFb > 0) {
            for (Style style : Style.getAllFb()) {
                placements.putTimeout(style, timeOutFb);
            }
        }
        if (timeOutAdmob > 0) {
            for (Style style : Style.getAllAdmob()) {
                placements.putTimeout(style, timeOutAdmob);
            }
        }
        if (timeOutUnity > 0) {
            for (Style style : Style.getAllUnity()) {
                placements.putTimeout(style, timeOutUnity);
            }
        }
        if (timeOutApplovin > 0) {
            for (Style style : Style.getAllApplovin()) {
                placements.putTimeout(style, timeOutApplovin);
            }
        }
    }

    /**
     * Follows ads_sdk, then mtg_config, then the name plus _placement in the product's ad_ config,
     * returning an empty string when either object is missing; optString also gives an empty
     * string for an absent key.
     */
    static String getMtgPlacement(Style style) {
        final Context context = AppContextHolder.getContext();
        final String key = style.getName();
        final JSONObject data = AnalyticsConfig.getJsonConfig(context,
                "ad_" + AnalyticsConfig.getProductId(context)
        );
        JSONObject ad = data.optJSONObject("ads_sdk");
        if (ad == null) return "";
        JSONObject mtgConfig = ad.optJSONObject("mtg_config");
        if (mtgConfig == null) return "";
        return mtgConfig.optString(key + "_placement");
    }

    private Set<Style> parseStyles(JSONArray array) {
        Set<Style> set = null;
        if ((array != null) && (array.length() > 0)) {
            set = new HashSet<>();
            for (int i = 0; i < array.length(); i++) {
                String item = array.optString(i, null);
                if (!TextUtils.isEmpty(item)) {
                    Style style = Style.getAdStyle(item);
                    if (style != Style.unknown) {
                        set.add(style);
                    }
                }
            }
        }
        return set;
    }

    public boolean isAdSwitchOn() {
        return adSwitch;
    }

    /**
     * All load_by checks are false when the key was absent.
     */
    public boolean isAdClickEnabled() {
        return (loadBy != null) && loadBy.contains("ad_click");
    }

    public boolean isAdCloseEnabled(){
        return (loadBy != null) && loadBy.contains("ad_close");
    }

    public boolean isResort() {
        return resort;
    }

    public boolean isInitLoadEnabled() {
        return (loadBy != null) && loadBy.contains("init");
    }

    @Override
    public String toString() {
        return "position:" + ((rawConfig != null) ? rawConfig.toString() : "empty-data");
    }
}
