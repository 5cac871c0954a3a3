/*
 * Builds a JSON object describing the device for requests, using OmidValidator.put for each of
 * three keys.
 */
package unnamed;

import android.os.Build;

import org.json.JSONObject;

public final class DeviceInfo {
    public static JSONObject buildDeviceInfo() {
        JSONObject json = new JSONObject();
        OmidValidator.put(json, "deviceType", getDeviceModel());
        OmidValidator.put(json, "osVersion", getOsVersion());
        OmidValidator.put(json, "os", getOs());
        return json;
    }

    public static String getDeviceModel() {
        // Manufacturer and model are joined with a semicolon and a space.
        return Build.MANUFACTURER + "; " + Build.MODEL;
    }

    public static String getOsVersion() {
        // The API level is sent as a decimal string, so SDK level 30 becomes "30".
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public static String getOs() {
        return "Android";
    }
}
