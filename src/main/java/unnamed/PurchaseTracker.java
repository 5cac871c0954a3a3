/*
 * Sends an "active_buy" purchase event to the SDK's analytics and, when available, to AppsFlyer
 * and Adjust. trackActiveBuy first fetches the advertising ID asynchronously and reports only once
 * it arrives, passing the attribution URL and ID along. The SDK event also records the time since
 * SdkTracker's init time, capped at one hour. flushPending pushes queued SDK events out and
 * ignores any failure.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.calrero.fwk.utils.AdvertisingIdUtils;

import java.util.HashMap;
import java.util.Map;

public class PurchaseTracker {

    private static AnalyticsEvent createEvent(String category) {
        AdsSdk sdk = AdsSdk.getInstance();
        return sdk.buildEvent(category);
    }

    public static void flushPending() {
        try {
            AdsSdk sdk = AdsSdk.getInstance();
            sdk.getSettings().getEventQueue().flush();
        } catch (Exception e) {
        }
    }

    public static void trackActiveBuy(final Context context, final String attrUrl) {
        AdvertisingIdUtils.fetch(context, id -> {
            //发送事件
            reportActiveBuy(attrUrl, context, id);
        });
    }

    private static void reportActiveBuy(String attrUrl, Context context, String googleAid) {
        // abs covers a clock set back; 90 s after init gives 90,000, two hours gives 3,600,000.
        long countValue = Math.min(Math.abs(System.currentTimeMillis() - SdkTracker.getInstance().getInitTime()), DateUtils.HOUR_IN_MILLIS);
        //用户从打开到完成购买的时间，单位是毫秒，
        // 如果超过1小时，默认为 3600,000 ms（1h)。
        AnalyticsEvent event = createEvent("active_buy");
        event.put("attr_url", attrUrl);
        event.put("googleaid", googleAid);
        event.put("consume_time", countValue);
        event.send();
        // AppsFlyer gets the URL and ID without consume_time.
        if (SdkTracker.isAppsFlyerAvailable()) {
            Map<String, Object> params = new HashMap<>();
            params.put("attr_url", attrUrl);
            params.put("googleaid", googleAid);
            AppsFlyerLib.getInstance().trackEvent(context, "active_buy", params);
        }

        if (SdkTracker.isAdjustAvailable()) {
            String eventToken = AdjustTokenStore.getInstance().getEventToken();
            // Adjust sends only when a token is stored; a null or empty token skips it.
            if (!TextUtils.isEmpty(eventToken)) {
                AdjustEvent adjustEvent = new AdjustEvent(eventToken);
                adjustEvent.addCallbackParameter("attr_url", attrUrl);
                adjustEvent.addCallbackParameter("googleaid", googleAid);
                Adjust.trackEvent(adjustEvent);
            }
        }

    }
}
