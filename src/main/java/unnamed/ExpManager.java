/*
 * A process-wide singleton that opens a game entry. If the package is installed, it starts the
 * package's launch intent. Otherwise it sends a click event and, for store links, opens the market
 * with a resolved link. init must run before setListener or launchExp, because it stores the
 * application context and creates the launcher.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.calrero.fwk.utils.LogUtils;
import com.calrero.fwk.utils.MarketUtils;
import com.calrero.sun.SunManager;
import com.calrero.sun.explosion.bean.ExpState;
import com.calrero.sun.explosion.bean.GameInfo;

public class ExpManager {

    private static volatile ExpManager instance;
    private Context appContext;
    Launcher launcher;

    private ExpManager() {
    }

    /**
     * Double-checked locking: the volatile field makes sure other threads see a fully built
     * instance, and the lock stops two threads from both creating one.
     */
    public static ExpManager getInstance() {
        if (instance == null) {
            synchronized (ExpManager.class) {
                if (instance == null) {
                    instance = new ExpManager();
                }
            }

        }
        return instance;
    }

    public void setListener(LaunchListener listener) {
        launcher.setListener(listener);
    }


    /**
     * 必须要先初始化
     */
    public void init(Context context) {
        // Keeps the application context, so the long-lived singleton holds no activity.
        this.appContext = context.getApplicationContext();
        launcher = new DefaultLauncher(appContext);
    }



    public void launchExp(GameInfo data) {
        if (data == null) {
            LogUtils.e(SunManager.TAG, "ExpData不能为空");
            return;
        }

        if (data.getState() == ExpState.INSTALLED) {
            PackageManager pm = appContext.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(data.getPackageName());
            if (intent != null) {
                // NEW_TASK is needed because the activity is started from a non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            } else {
                LogUtils.e(SunManager.TAG, "未安装:" + data.getPackageName() + ", 请检查程序问题");
            }
        } else {
            EventBuilder eventBuilder = ActivityTracker.getInstance().createEvent("c_gamecard");
            eventBuilder.setEbKey1(data.getGameName());
            eventBuilder.send();
            if (data.isGooglePlayLink()) {
                String url = data.getUrl();
                // An empty link returns here, after the click event has already been sent.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                String gpFinal = SdkTracker.resolveValue(url,"123");
                MarketUtils.openMarket(appContext, gpFinal, true);
                LogUtils.d(SunManager.TAG, "跳转gp:" +gpFinal);
            } else {
                LogUtils.e(SunManager.TAG, "暂不支持跳转网页下载");
            }
        }
    }


}
