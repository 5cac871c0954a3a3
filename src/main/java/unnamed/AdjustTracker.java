package unnamed;

import android.content.Context;

import com.calrero.fwk.utils.AnalyticsConfig;

/**
 * Sets up Adjust from the "analy_sdk" config: the event token of active_buy
 * (adjust_event_token) goes to AdjustTokenStore.
 */
public class AdjustTracker {
    private static AdjustTracker instance;

    public static synchronized AdjustTracker getInstance() {
        if (instance == null) {
            instance = new AdjustTracker();
        }
        return instance;
    }

    public void init(Context context) {
        String token = AnalyticsConfig.getJsonConfig(context, "analy_sdk").optString("adjust_event_token");
        AdjustTokenStore.getInstance().setEventToken(token);
    }
}
