package unnamed;

import com.calrero.fwk.utils.PrefsFactory;
import com.calrero.fwk.utils.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fetched waterfalls, by module id, kept in the prefs file "Adc_order" with their fetch time.
 */
public class AdOrderManager {
    private static AdOrderManager instance;

    public static synchronized AdOrderManager getInstance() {
        if (instance == null) {
            instance = new AdOrderManager();
        }
        return instance;
    }

    private SharedPrefs prefs() {
        return PrefsFactory.getPrefs(AppContextHolder.getContext(), "Adc_order");
    }

    /**
     * null when the module has none kept.
     */
    public AdBatch getOrderConfig(int moduleId) {
        String json = prefs().getString("module_" + moduleId, "");
        try {
            return json.isEmpty() ? null : AdBatch.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    public void saveOrderConfig(AdBatch batch) {
        prefs().putString("module_" + batch.getModuleId(), batch.getRawJson().toString());
    }
}
