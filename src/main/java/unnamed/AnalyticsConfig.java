/*
 * Reads the analy_sdk section of the app config once, at construction, and answers analytics
 * settings from it. Caller defaults are used when that section is absent.
 */
package unnamed;

import android.content.Context;

import com.calrero.fwk.utils.ConfigUtils;

import org.json.JSONObject;

public class AnalyticsConfig implements AnalyticsConfigProvider {
    JSONObject analySdk;

    AnalyticsConfig(AnalyticsSetup config) {
        Context context = config.getContext();
        JSONObject jsonObject = ConfigUtils.getConfig(context);
        // analySdk stays null when the config or the section is missing, and every getter then
        // falls back.
        if (jsonObject != null && jsonObject.has("analy_sdk")) {
            this.analySdk = jsonObject.optJSONObject("analy_sdk");
        }
        // Runs only after the section has been read into analySdk.
        ConfigUtils.refreshConfig(context);
    }

    @Override
    public int getInt(String configName, int defVaule) {
        if(analySdk == null){
            return defVaule;
        }
        return analySdk.optInt(configName, defVaule);
    }

    @Override
    public String getString(String configName, String defVaule) {
        if(analySdk == null){
            return defVaule;
        }
        return analySdk.optString(configName, defVaule);
    }

    @Override
    public boolean isAppTimerOpen() {
        if(analySdk != null){
            // The app timer counts as on unless the key is present and false.
            return analySdk.optBoolean("app_timer_open", true);
        }
        return true;
    }

    @Override
    public String getUpDbDataProcess() {
        if(analySdk != null){
            // Gives null, not an empty string, when the key is absent.
            return analySdk.optString("up_db_data_process", null);
        }
        return null;
    }

}
