/*
 * Watches activity lifecycle events so that, once the app's launcher activity starts, a wake
 * registration is made for the package name SunManager supplies. The constructor does all the
 * setup. It skips everything when SunManager reports a sun product. Otherwise it records the
 * target package, resolves the launcher activity's class name through the package manager, and
 * registers itself with the Application. Only the started callback acts; the other callbacks are
 * empty.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calrero.executor.WakeManager;
import com.calrero.fwk.utils.LogUtil;
import com.calrero.sun.SunManager;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    String launchActivityName;
    String sunPackageName;

    public ActivityLifecycleTracker(Context context) {
        if (!SunManager.peekInstance().isSunProduct()) {
            sunPackageName = SunManager.peekInstance().getSunPackageName();
            Application application = (Application) context.getApplicationContext();

            // The launch intent can be null when the package declares no launcher activity;
            // launchActivityName then stays null and onActivityStarted never matches.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launchIntent != null && launchIntent.getComponent() != null) {
                String className = launchIntent.getComponent().getClassName();
                launchActivityName = className;
            }

            application.registerActivityLifecycleCallbacks(this);
            LogUtil.log(SunManager.TAG, "注册唤醒");
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // 判断是否启动的activity是要启动的activity
        if (!TextUtils.isEmpty(launchActivityName) && activity != null && !TextUtils.isEmpty(sunPackageName)) {
            // Only class names are compared, so any instance of the launcher activity triggers a
            // registration each time it starts, not only the first time.
            if (launchActivityName.equals(activity.getComponentName().getClassName())) {
                LogUtil.log(SunManager.TAG, "唤醒操作onStart：" + sunPackageName);
                WakeManager.getInstance().registerWakeApp(activity, sunPackageName);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
