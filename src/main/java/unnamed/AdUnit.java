/*
 * Parses one ad unit entry from JSON into a trimmed unit id and style name plus the resolved
 * Style. It is linked to an AdBatch whose module id serves as its priority.
 */
package unnamed;

import android.text.TextUtils;

import com.calrero.ads.Style;

import org.json.JSONObject;

public class AdUnit {
    private String unitId;
    private Style style;
    private String styleName;
    private AdBatch listener;

    /**
     * Returns null for null or empty JSON. Missing keys become empty strings through optString, so
     * the style lookup may receive an empty name.
     */
    static AdUnit fromJson(JSONObject json) {
        if (json == null || json.length() <= 0) return null;
        AdUnit adConfig = new AdUnit();
        json.optInt("source", 0);
        adConfig.styleName = json.optString("style");
        if (!TextUtils.isEmpty(adConfig.styleName)) {
            adConfig.styleName = adConfig.styleName.trim();
        }
        adConfig.style = Style.getAdStyle(adConfig.styleName);
        adConfig.unitId = json.optString("unit_id");
        if (!TextUtils.isEmpty(adConfig.unitId)) {
            adConfig.unitId = adConfig.unitId.trim();
        }
        return adConfig;
    }

    public String getUnitId() {
        return unitId;
    }

    public Style getStyle() {
        return style;
    }

    public void setListener(AdBatch listener) {
        this.listener = listener;
    }

    /**
     * setListener must have been called first, because the listener is dereferenced without a
     * check.
     */
    public int getPriority() {
        return listener.getModuleId();
    }

    @Override
    public String toString() {
        return "[" + styleName + "," +
                unitId + "]";
    }

    public String getStyleName() {
        return styleName;
    }
}
