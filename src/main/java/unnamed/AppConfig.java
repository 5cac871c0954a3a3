package unnamed;

import android.content.Context;

import com.calrero.fwk.utils.ConfigUtils;
import com.calrero.fwk.utils.PackageUtils;

/**
 * The engine vendor's analytics settings: the "log_report" section of the local config (app_id,
 * app_secret, channel_id, and the url LogResponse posts to) and this app's package facts.
 */
final class AppConfig {

    private static String get(String key) {
        Context context = SdkHolder.getInstance().getContext();
        return context == null ? "" : ConfigUtils.getJsonConfig(context, "log_report").optString(key);
    }

    static String getAppId() {
        return get("app_id");
    }

    static String getAppSecret() {
        return get("app_secret");
    }

    static String getChannelId() {
        return get("channel_id");
    }

    static String getReportUrl() {
        return get("url");
    }

    static String getPackageName(Context context) {
        return context.getPackageName();
    }

    static String getVersionName(Context context) {
        return PackageUtils.getVersionName(context, context.getPackageName());
    }

    static int getVersionCode(Context context) {
        return PackageUtils.getVersionCode(context, context.getPackageName());
    }
}
