/*
 * Starts Bugly crash reporting only when the CrashReport class can be loaded and the analytics
 * config names a buglyID under analy_sdk. When no id is configured, it logs an error instead.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.calrero.fwk.utils.AnalyticsConfig;
import com.calrero.fwk.utils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class BuglyCrashInit {

    public static void initBugly(Context context) {
        // Skips all setup when the Bugly SDK isn't bundled, so CrashReport is only touched once
        // the class is known to load.
        if (!isBuglyPresent())
            return;
        // Stays empty if the config or its analy_sdk object is missing, and optString also returns
        // empty for an absent key.
        String buglyID = "";
        JSONObject analyticConfig = AnalyticsConfig.getConfig(context);
        if (analyticConfig != null) {
            JSONObject analyticSdkJo = analyticConfig.optJSONObject("analy_sdk");
            if (analyticSdkJo != null) {
                buglyID = analyticSdkJo.optString("buglyID");
            }
        }
        if (!TextUtils.isEmpty(buglyID)) {
            try {
                // The third argument, false, is Bugly's debug flag.
                CrashReport.initCrashReport(context, buglyID, false);
            } catch (Throwable throwable) {
                LogUtils.e("error", "bugly初始化发生错误:" + throwable.getMessage());
            }
        } else
            LogUtils.e("error", "未配置buglyID");
    }

    public static boolean isBuglyPresent() {
        boolean present = true;
        try {
            // Any Throwable here, not only ClassNotFoundException, counts as Bugly being absent.
            Class.forName("com.tencent.bugly.crashreport.CrashReport");
        } catch (Throwable e) {
            present = false;
        }
        return present;
    }
}
