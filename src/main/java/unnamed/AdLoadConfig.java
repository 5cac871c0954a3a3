/*
 * Collects what an ad request needs through chained setters that each return this, and turns it
 * into an AdLoadTask with build(). The network ids are not stored: each getter reads them fresh
 * from the local JSON config whose name is "ad_" plus the channel. clearListeners drops the
 * activity and the load callback, so the config no longer refers to them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.calrero.ads.AdConfigManager;
import com.calrero.ads.AdRuntimeCheck;
import com.calrero.ads.AdListener2;
import com.calrero.ads.Style;
import com.calrero.fwk.utils.AnalyticsConfig;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * @Description 配置中心,用于灌输发起请求的必要信息
 */

public class AdLoadConfig {

    /**
     * Prefix of the config name; it is joined with "_" and the channel, so a channel "abc" reads
     * the config "ad_abc".
     */
    private static final String AD_CONFIG = "ad";
    private static final String ADS_SDK = "ads_sdk";
    /**
     * mtg_config is an object inside ads_sdk that holds mtgKey and mtgID; the other ids sit
     * directly in ads_sdk.
     */
    private static final String MTG_CONFIG = "mtg_config";
    private static final String MTG_KEY = "mtgKey";
    private static final String MTG_ID = "mtgID";
    private static final String VUNGLE_ID = "vungleID";
    private static final String ADCOLONY_ID = "adcolonyID";
    private static final String UNITY_GAME_ID = "unityGameID";
    private static final String IRONSOURCE_KEY = "ironSourceKey";

    private ItemComparator adUnit;
    private Context appContext;
    private Activity activity;
    private int retryLimit;
    private int loadDelay = 0;
    private int adCount;

    private int priority;
    private Set<Style> styles;
    private Set<Style> secondaryStyles;
    private int cacheTime;
    /**
     * 4*60*60*1000 = 14,400,000, which is four hours if read as milliseconds; no setter changes
     * it.
     */
    private int refreshInterval = 4 * 60 * 60 * 1000;
    private StyleConfig adProvider;
    private AdRuntimeCheck adListener;
    private AdListener2 adLoadCallback;
    private TrackParams extras;


    /**
     * Only the context comes from the manager. Every other field starts at its default: zero
     * counts, delays and priority, and null styles, listeners, unit and activity.
     */
    public AdLoadConfig(AdConfigManager configManager) {
        this.appContext = configManager.getContext();
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public ItemComparator getAdUnit() {
        return adUnit;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public int getLoadDelay() {
        return loadDelay;
    }

    public int getPriority() {
        return priority;
    }

    public int getRetryLimit() {
        return retryLimit;
    }

    public Set<Style> getStyles() {
        return styles;
    }

    public Set<Style> getSecondaryStyles() {
        return secondaryStyles;
    }

    public StyleConfig getRequestConfig() {
        return adProvider;
    }

    public AdLoadConfig setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public AdLoadConfig setAdCount(int adCount) {
        this.adCount = adCount;
        return this;
    }

    public AdLoadConfig setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public AdLoadConfig setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public AdLoadConfig setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
        return this;
    }

    /**
     * Merges into the set rather than replacing it. A null or empty argument is ignored, and the
     * set is created on first use, so getSecondaryStyles returns null until a non-empty set has
     * been added; duplicates collapse by Style's equality.
     */
    public AdLoadConfig addSecondaryStyles(Set<Style> secondaryStyles) {
        if (secondaryStyles != null && secondaryStyles.size() > 0) {
            if (this.secondaryStyles == null) {
                this.secondaryStyles = new HashSet<>();
            }
            this.secondaryStyles.addAll(secondaryStyles);
        }
        return this;
    }

    /**
     * Same merging rule as addSecondaryStyles, applied to the main styles.
     */
    public AdLoadConfig addStyles(Set<Style> styles) {
        if (styles != null && styles.size() > 0) {
            if (this.styles == null) {
                this.styles = new HashSet<>();
            }
            this.styles.addAll(styles);
        }
        return this;
    }

    public AdLoadConfig setAppContext(Context appContext) {
        this.appContext = appContext;
        return this;
    }

    public AdLoadConfig setAdListener(AdRuntimeCheck adListener) {
        this.adListener = adListener;
        return this;
    }

    public AdLoadConfig setAdLoadCallback(AdListener2 adLoadCallback) {
        this.adLoadCallback = adLoadCallback;
        return this;
    }

    public AdLoadConfig setAdProvider(StyleConfig adProvider) {
        this.adProvider = adProvider;
        return this;
    }

    public AdLoadConfig setAdUnit(ItemComparator adUnit) {
        this.adUnit = adUnit;
        return this;
    }

    public AdLoadConfig setExtras(TrackParams extras) {
        this.extras = extras;
        return this;
    }

    public TrackParams getExtras() {
        return extras;
    }

    public AdLoadConfig setLoadDelay(int loadDelay) {
        this.loadDelay = loadDelay;
        return this;
    }

    /**
     * The path is ads_sdk, then mtg_config, then mtgKey. A missing ads_sdk or mtg_config returns
     * "", and optString also gives "" for a missing key.
     */
    public String getMtgKey(){
        String ret = "";
        JSONObject mJsonObject = AnalyticsConfig.getJsonConfig(appContext, AD_CONFIG + "_" + AnalyticsConfig.getChannel(appContext));
        JSONObject  ads_sdk = mJsonObject.optJSONObject(ADS_SDK);
        if( ads_sdk == null){
            return ret;
        }
        JSONObject  mtg_config = ads_sdk.optJSONObject(MTG_CONFIG);
        if( mtg_config == null){
            return ret;
        }

        return mtg_config.optString(MTG_KEY);
    }

    public String getMtgId(){

        String ret = "";
        JSONObject mJsonObject = AnalyticsConfig.getJsonConfig(appContext, AD_CONFIG + "_" + AnalyticsConfig.getChannel(appContext));
        JSONObject  ads_sdk = mJsonObject.optJSONObject(ADS_SDK);
        if( ads_sdk == null){
            return ret;
        }
        JSONObject  mtg_config = ads_sdk.optJSONObject(MTG_CONFIG);
        if( mtg_config == null){
            return ret;
        }

        return mtg_config.optString(MTG_ID);

    }


    /**
     * One level shallower than the mtg values: vungleID sits directly in ads_sdk. The AdColony,
     * Unity and ironSource getters below read their ids the same way.
     */
    public String getVungleId(){

        String ret = "";
        JSONObject mJsonObject = AnalyticsConfig.getJsonConfig(appContext, AD_CONFIG + "_" + AnalyticsConfig.getChannel(appContext));
        JSONObject  ads_sdk = mJsonObject.optJSONObject(ADS_SDK);
        if( ads_sdk == null){
            return ret;
        }

        return ads_sdk.optString(VUNGLE_ID);

    }

    public String getAdColonyId(){

        String ret = "";
        JSONObject mJsonObject = AnalyticsConfig.getJsonConfig(appContext, AD_CONFIG + "_" + AnalyticsConfig.getChannel(appContext));
        JSONObject  ads_sdk = mJsonObject.optJSONObject(ADS_SDK);
        if( ads_sdk == null){
            return ret;
        }
        return ads_sdk.optString(ADCOLONY_ID);

    }

    public String getUnityGameId(){
        String ret = "";
        JSONObject mJsonObject = AnalyticsConfig.getJsonConfig(appContext, AD_CONFIG + "_" + AnalyticsConfig.getChannel(appContext));
        JSONObject  ads_sdk = mJsonObject.optJSONObject(ADS_SDK);
        if( ads_sdk == null){
            return ret;
        }
        return ads_sdk.optString(UNITY_GAME_ID);
    }

    public String getIronSourceKey(){
        String ret = "";
        JSONObject mJsonObject = AnalyticsConfig.getJsonConfig(appContext, AD_CONFIG + "_" + AnalyticsConfig.getChannel(appContext));
        JSONObject  ads_sdk = mJsonObject.optJSONObject(ADS_SDK);
        if( ads_sdk == null){
            return ret;
        }
        return ads_sdk.optString(IRONSOURCE_KEY);
    }


    /**
     * Returns the value set by setAdCount.
     */
    public int getModuleId() {
        return this.adCount;
    }

    public Context getContext() {
        return appContext;
    }

    public Activity getActivity() {
        return activity;
    }

    public AdRuntimeCheck getAdListener() {
        return adListener;
    }

    public AdListener2 getAdLoadCallback() {
        return adLoadCallback;
    }


    /**
     * Clears only these two fields; the context, runtime check, unit, provider, styles and extras
     * stay as they were.
     */
    public void clearListeners() {
        this.activity = null;
        this.adLoadCallback = null;
    }

    /**
     * The task is created from this config object.
     */
    public AdLoadTask build() {
        return new AdLoadTask(this);
    }
}
