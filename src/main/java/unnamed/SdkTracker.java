/*
 * A process-wide tracker that records its start time and context on init. It then starts the
 * AppsFlyer, Adjust and install-referrer trackers whose libraries are on the classpath, and sets
 * up Bugly. Its user key and source name helpers read the recorded install source, and they return
 * an empty string before getInstance has been called.
 */
package unnamed;

import android.content.Context;

import com.calrero.fwk.utils.AnalyticsConfig;
import com.calrero.fwk.utils.FromBean;
import com.calrero.fwk.utils.FromRecorder;

public class SdkTracker {
    private static SdkTracker instance;

    private static boolean initialized;

    private Context context;
    private long initTime;

    public static SdkTracker getInstance() {
        if (instance == null) {
            instance = new SdkTracker();
        }
        return instance;
    }

    private SdkTracker() {
    }

    public static String resolveValue(String url, String source) {
        return ReferrerTracker.resolve(url, source, null);
    }

    /**
     * Joins the analytics key and the recorded source with an underscore, using the context stored
     * by init.
     */
    public static String getUserKey() {
        if (instance == null) return "";
        FromRecorder recorder = FromRecorder.get(instance.context);
        return AnalyticsConfig.getKey(instance.context) + "_" + recorder.getBean().source;
    }

    private static void onInit(Context context) {
        BuglyCrashInit.initBugly(context);
    }

    /**
     * Class.forName detects the library at runtime. Catching Throwable covers both a missing class
     * and linkage errors.
     */
    public static boolean isAdjustAvailable() {
        try {
            Class.forName("com.adjust.sdk.Adjust");
            return true;
        } catch (Throwable e) {

        }
        return false;
    }

    public static boolean isAppsFlyerAvailable() {
        try {
            Class.forName("com.appsflyer.AppsFlyerLib");
            return true;
        } catch (Throwable e) {

        }
        return false;
    }

    public static boolean isReferrerAvailable() {
        try {
            Class.forName("com.android.installreferrer.api.InstallReferrerClient");
            return true;
        } catch (Throwable e) {

        }
        return false;
    }

    /**
     * Maps buy, organic, other and share to their fixed beans and returns that bean's source. It
     * keeps the recorder's own bean for self and returns an empty string for any other type.
     */
    public static String getSourceName() {
        if (instance == null) return "";
        FromRecorder recorder = FromRecorder.get(instance.context);
        FromBean bean = recorder.getBean();

        FromBean.Type type = bean.type;
        if (type == FromBean.Type.buy) {
            bean = FromBean.BUY;
        } else if (type == FromBean.Type.organic){
            bean = FromBean.ORGANIC;
        } else if (type == FromBean.Type.other){
            bean = FromBean.OTHER;
        } else if (type == FromBean.Type.share){
            bean = FromBean.SHARE;
        } else if (type != FromBean.Type.self){
            return "";
        }
        return bean.source;
    }

    public long getInitTime() {
        return initTime;
    }

    /**
     * Runs once per process through the static flag, even if called again with another context.
     */
    public void init(Context context) {
        if (initialized) return;
        initTime = System.currentTimeMillis();
        this.context = context;
        if (isAppsFlyerAvailable()) {
            AppsFlyerTracker.getInstance().init(context);
        }
        if (isAdjustAvailable()) {
            AdjustTracker.getInstance().init(context);
        }
        if (isReferrerAvailable()) {
            ReferrerTracker.getInstance().init(context);
        }
        onInit(context);
        initialized = true;
    }
}
