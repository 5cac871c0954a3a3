/*
 * Returns the given context unchanged unless the ad control config turns on replacement. In that
 * case it logs the recorded channel and wraps the context with its own package name.
 */
package unnamed;

import android.content.Context;

import com.calrero.ads.AdCtrlBean;
import com.calrero.ads.AdConfigManager;
import com.calrero.fwk.utils.FromBean;
import com.calrero.fwk.utils.FromRecorder;
import com.calrero.fwk.utils.LogUtils;

public class ContextWrapperUtil {
    public static Context wrapContext(Context context) {
        if (!isReplaceContextEnabled()) {
            return context;
        }

        // The channel is read only for a log line, so any failure is swallowed and the wrapping
        // still happens.
        try {
            FromBean fb = FromRecorder.get(context).getBean();
            if (fb != null) {
                LogUtils.v("AdsAPI", "渠道="+fb.toString());
            }
        } catch (Exception ex) {
        }

        return new ContextWrapper(context, context.getPackageName());
    }

    private static boolean isReplaceContextEnabled() {
        boolean enable = false;
        String logtips = "";
        int replaceId = AdConfigManager.getInstance().getReplaceContextId();
        // A replace id of 0 or less means no control entry is configured, so replacement stays
        // off.
        if (replaceId <= 0) {
            logtips = "fb ad ctrl not config";
        } else {
            AdCtrlBean fbctrl = ConfigManager.getInstance().getConfig(replaceId, AdCtrlBean.class);
            if (fbctrl != null) {
                // When no AdCtrlBean is found, enable stays false.
                enable = fbctrl.isReplaceContext();
            } else {
                LogUtils.i(TAG, "fb ad ctrlbean is null");
            }
            logtips = "ab ctrl fb ads need replace context:" + enable;
        }

        LogUtils.i(TAG, logtips);

        return enable;
    }

    private static final String TAG = "AdsAPI";
}
