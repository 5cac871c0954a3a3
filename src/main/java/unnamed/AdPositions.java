package unnamed;

import android.content.Context;

import com.calrero.fwk.utils.AnalyticsConfig;

import org.json.JSONObject;

/**
 * The ad position of each of the game's ad codes (SdkCenter.getCode), from the config section
 * ad_&lt;productId&gt; ("directions": code → position id).
 */
public class AdPositions {
    /** The game's code of full-screen ads (Gameover) and of the banner. */
    static final int FULL = 101;
    static final int BANNER = 201;

    /**
     * 0 for a code without a position.
     */
    public static int fromDirection(int code) {
        Context context = AppContextHolder.getContext();
        JSONObject directions = context == null ? null
                : AnalyticsConfig.getJsonConfig(context, "ad_" + AnalyticsConfig.getProductId(context)).optJSONObject("directions");
        return directions == null ? 0 : directions.optInt(String.valueOf(code));
    }
}
