package unnamed;

import android.content.Context;

import com.calrero.ads.AdConfigManager;
import com.calrero.ads.Style;

/**
 * The ad networks' app ids and keys (config ad_&lt;channel&gt;.ads_sdk, as AdLoadConfig reads them),
 * the Mintegral placements of the styles and the ad framework's context, for the loaders that
 * read them outside a request.
 */
public class MtgConfig {
    private static final MtgConfig instance = new MtgConfig();

    public static MtgConfig getInstance() {
        return instance;
    }

    public static Context getContext() {
        return AdConfigManager.getInstance().getContext();
    }

    private static AdLoadConfig sdkConfig() {
        return new AdLoadConfig(AdConfigManager.getInstance());
    }

    /** Mintegral's app id. */
    public static String getAppId() {
        return sdkConfig().getMtgId();
    }

    /** Mintegral's app key. */
    public static String getAppKey() {
        return sdkConfig().getMtgKey();
    }

    public static String getVungleAppId() {
        return sdkConfig().getVungleId();
    }

    /** AdColony's app id. */
    public static String getAdColonyAppId() {
        return sdkConfig().getAdColonyId();
    }

    /**
     * The Mintegral placement of a style, "" when none is configured.
     */
    public String getPlacementId(Style style) {
        return AdPositionConfig.getMtgPlacement(style);
    }

    public String getPlacementId(AdUnit config) {
        return getPlacementId(config.getStyle());
    }
}
