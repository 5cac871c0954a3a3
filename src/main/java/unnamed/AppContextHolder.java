package unnamed;

import android.content.Context;

import com.calrero.fwk.utils.AnalyticsConfig;
import com.lorrabex.adc.AdBannerLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ad framework's start: keeps the application context and builds one controller per ad
 * position of the config section ad_&lt;productId&gt; ("positions"); a position with load_by
 * "init" starts loading at once.
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();
    private static Context context;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Runs once a process; later calls do nothing.
     */
    public synchronized void init(Context ctx) {
        if (context != null) {
            return;
        }
        context = ctx.getApplicationContext();
        JSONArray positions = AnalyticsConfig.getJsonConfig(context, "ad_" + AnalyticsConfig.getProductId(context)).optJSONArray("positions");
        for (int i = 0; positions != null && i < positions.length(); i++) {
            JSONObject json = positions.optJSONObject(i);
            if (json == null) {
                continue;
            }
            AdPositionConfig config = new AdPositionConfig(json);
            AdController controller = new AdController(config);
            AdManager.getInstance().addHost(controller);
            if (config.isInitLoadEnabled()) {
                controller.bindContext(context).refresh();
            }
        }
    }

    public AdController getController(int placementId) {
        return AdManager.getInstance().getAdHost(placementId);
    }

    /**
     * The banner view hears its position's events while it shows that position's ad.
     */
    public void registerView(int placementId, AdBannerLayout view) {
        AdListenerRegistry.getInstance().addListener(placementId, view);
    }

    public void unregisterView(int placementId, AdBannerLayout view) {
        AdListenerRegistry.getInstance().removeListener(placementId, view);
    }
}
