package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrero.fwk.utils.AnalyticsConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one module's waterfall. The waterfalls ship with the app: the config section
 * ad_&lt;productId&gt; holds each module's reply under "ads_order" (key: the module id), in the
 * form {"response_data": {"ads": [{"style": ..., "unit_id": ...}, ...]}}. The reply comes on the
 * main looper.
 */
public class NetworkRequest {
    private final Context context;
    private int moduleId;
    private Callback callback;

    public NetworkRequest(Context context) {
        this.context = context;
    }

    public NetworkRequest setModuleId(int moduleId) {
        this.moduleId = moduleId;
        return this;
    }

    public NetworkRequest setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        JSONObject orders = AnalyticsConfig.getJsonConfig(context, "ad_" + AnalyticsConfig.getProductId(context)).optJSONObject("ads_order");
        JSONObject reply = orders == null ? null : orders.optJSONObject(String.valueOf(moduleId));
        AdBatch batch = null;
        try {
            // A copy: the reply gets the module id and fetch time written into it.
            batch = reply == null ? null : AdBatch.fromResponse(moduleId, new JSONObject(reply.toString()));
        } catch (JSONException ignored) {
        }
        final AdBatch result = batch;
        new Handler(Looper.getMainLooper()).post(() -> callback.onNetFinish(result, result == null ? "no waterfall for module " + moduleId : null));
    }

    public interface Callback {
        void onNetFinish(AdBatch list, String error);
    }
}
