/*
 * Builds the request body for the init category. It takes the shared params from buildParams and
 * adds device, network, location and app version fields.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class InitReport extends BaseRequestParams {
    public InitReport(Context context) {
        super(context);
    }

    @Override
    public final String getCategory() {
        return "init";
    }

    @Override
    public final JSONObject getExtraParams() {
        JSONObject root = buildParams();
        try {
            // The type field is the constant game for every report.
            root.put("type", "game");
            // The context is read from contextRef again for each field that needs it.
            root.put("resolution", DeviceUtils.getResolution(contextRef.get()));
            root.put("osVersion", DeviceUtils.getOsVersion());
            root.put("language", DeviceUtils.getLanguage());
            root.put("mccmnc", DeviceUtils.getNetworkOperator(contextRef.get()));
            root.put("network", DeviceUtils.getNetworkType(contextRef.get()));
            root.put("manufacturer", DeviceUtils.getManufacturer());
            root.put("model", DeviceUtils.getModel());
            root.put("location", DeviceUtils.getLocation(contextRef.get()));
            root.put("appBundleID", AppConfig.getPackageName(contextRef.get()));
            root.put("appVersion", AppConfig.getVersionName(contextRef.get()));
            root.put("appBuild", AppConfig.getVersionCode(contextRef.get()));
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        return root;
    }
}
