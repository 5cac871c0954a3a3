/*
 * Holds per-style timeouts, ad source ids and placement ids. They are filled through chained put
 * methods and read back with per-style defaults.
 */
package unnamed;

import com.calrero.ads.Style;
import com.calrero.fwk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class StyleConfig {
    private Map<Style, Long> timeouts = new HashMap<>();
    private Map<Style, String> adIds = new HashMap<>();
    private Map<Style, String> placementIds = new HashMap<>();


    public StyleConfig putTimeout(Style style, long millis) {
        timeouts.put(style, millis);
        return this;
    }

    public StyleConfig putPlacement(Style style, String uuid) {
        placementIds.put(style, uuid);
        return this;
    }

    public String getPlacementId(Style style) {
        // An unset style gives "" rather than null, and the result is logged either way.
        String placementId = "";
        if (placementIds.containsKey(style)) {
            placementId = placementIds.get(style);
        }

        LogUtils.i("AdsAPI", "[" + style.getName() + "] placement id = " + placementId);

        return placementId;
    }

    public StyleConfig putSource(Style style, String adid) {
        adIds.put(style, adid);
        return this;
    }

    public String getAdId(Style style) {
        // Unlike getPlacementId, this returns null for an unset style.
        return adIds.get(style);
    }

    public long getTimeout(Style style) {
        if (timeouts.containsKey(style)) {
            return timeouts.get(style);
        }
        // Styles without a timeout get 10,000 ms, that is 10 seconds.
        return 10 * 1000;
    }
}
