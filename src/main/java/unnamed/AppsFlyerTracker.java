package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.calrero.fwk.utils.AnalyticsConfig;
import com.calrero.fwk.utils.LogUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * Starts AppsFlyer with the dev key of the "analy_sdk" config (af_dev_key; without one AppsFlyer
 * is not started) and hands its conversion data to the attribution.
 */
public class AppsFlyerTracker implements AppsFlyerConversionListener {
    private static final String TAG = "AppsFlyerTracker";
    private static AppsFlyerTracker instance;
    private Context context;

    public static synchronized AppsFlyerTracker getInstance() {
        if (instance == null) {
            instance = new AppsFlyerTracker();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        String devKey = AnalyticsConfig.getJsonConfig(context, "analy_sdk").optString("af_dev_key");
        if (TextUtils.isEmpty(devKey)) {
            LogUtils.w(TAG, "no af_dev_key, AppsFlyer not started");
            return;
        }
        AppsFlyerLib.getInstance().init(devKey, this, this.context);
        AppsFlyerLib.getInstance().startTracking(this.context);
    }

    /**
     * The media source is "null" while AppsFlyer has none (an organic install), as
     * AttributionTracker expects; the raw data is the attribution url of active_buy.
     */
    @Override
    public void onConversionDataSuccess(Map<String, Object> data) {
        String mediaSource = String.valueOf(data.get("media_source"));
        ThreadUtils.postOnWorker(() -> ReferrerTracker.report(context, AttributionTracker.getInstance(context).reset()
                .setMediaSource(mediaSource)
                .setCampaign(text(data, "campaign"))
                .setAdset(text(data, "adset"))
                .setChannel(text(data, "af_channel"))
                .setAdName(text(data, "adgroup"))
                .setKeywords(text(data, "af_keywords"))
                .setAdId(text(data, "ad_id")), new JSONObject(data).toString()));
    }

    @Override
    public void onConversionDataFail(String error) {
        LogUtils.w(TAG, "conversion data failed: ", error);
        PurchaseTracker.flushPending();
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> data) {
    }

    @Override
    public void onAttributionFailure(String error) {
    }

    private static String text(Map<String, Object> data, String key) {
        Object value = data.get(key);
        return value == null ? "" : value.toString();
    }
}
