/*
 * A readiness gate whose answer is fixed at construction: it reads the "fish_config" JSON and lets
 * the subclass's computeEnabled decide, with a default.
 */
package unnamed;

import android.content.Context;

import com.calrero.fwk.utils.AnalyticsConfig;

import org.json.JSONObject;

public abstract class FishConfigGate implements Readiness {
    protected Context context;
    private JSONObject config;
    private boolean enabled;

    public FishConfigGate(Context ctx, boolean defaultVal) {
        context = ctx;
        config = AnalyticsConfig.getJsonConfig(context, "fish_config");
        // computeEnabled runs inside this constructor, before any subclass field initializers.
        enabled = computeEnabled(config, defaultVal);
    }

    @Override
    public boolean isReady() {
        return enabled;
    }

    protected abstract boolean computeEnabled(JSONObject config, boolean defaultVal);
}
