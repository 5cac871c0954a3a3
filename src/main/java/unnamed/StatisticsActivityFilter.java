/*
 * Sorts the app's activities for statistics, using manifest meta-data read once in the
 * constructor. Each declared activity goes into the wai set when its statics_app_wai flag is true
 * and into the normal set otherwise. The main activity is the first one with statics_app_main set
 * to true; if there is none, the launcher activity's class is used. isNormalActivity and
 * isMainActivity both exclude wai activities. An activity counts as wai either by its class name
 * or when its intent carries jump_from_wai set to true.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.calrero.fwk.utils.LogUtils;

import java.util.HashSet;
import java.util.Set;

public class StatisticsActivityFilter implements ActivityMatcher {

    String mainActivity;
    Set<String> normalActivities = new HashSet<>();
    Set<String> waiActivities = new HashSet<>();

    public StatisticsActivityFilter(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            // GET_META_DATA is needed for info.metaData to be filled in; without it every activity
            // would land in the normal set.
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES |
                    PackageManager.GET_META_DATA);

            final ActivityInfo[] arr = pi.activities;
            for (ActivityInfo info : arr) {
                if (info == null) {
                    continue;
                }

                // The log message says that statics_app_timer is deprecated and can be removed
                // from the manifest; the key has no other effect here.
                if (info.metaData != null && info.metaData.containsKey("statics_app_timer")) {
                    LogUtils.info(AdSdkHandler.TAG, "可去除AndroidManifest中"+info.name+"的statics_app_timer配置（已废弃）");
                }

                if (info.metaData != null && info.metaData.getBoolean("statics_app_wai")) {
                    addWaiActivity(info.name);
                }else{
                    addNormalActivity(info.name);
                }

                // Only the first activity with statics_app_main set wins; later ones still go into
                // the sets but can't replace it.
                if (mainActivity == null) {
                    if (info.metaData != null && info.metaData.getBoolean("statics_app_main")) {
                        mainActivity = info.name;
                    }
                }
            }

            // Falls back to the launcher intent's component; if there is none, mainActivity stays
            // null and isMainActivity returns false for every activity.
            if(TextUtils.isEmpty(mainActivity)){
                do {
                    Intent mainIntent = pm.getLaunchIntentForPackage(ctx.getPackageName());
                    if (mainIntent != null && mainIntent.getComponent() != null) {
                        mainActivity = mainIntent.getComponent().getClassName();
                    }

                    if (!TextUtils.isEmpty(mainActivity)) {
                        LogUtils.info(AdSdkHandler.TAG, "检测到没statics_app_main配置，将"+mainActivity+"作为主界面统计，如需让其他Activity作为主界面时，请在对应的Activity配置<meta-data android:name=\"statics_app_main\"/>");
                    }
                }while (false);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, both sets stay empty, so no activity is normal or main,
            // though a jump_from_wai intent still marks an activity as wai.
            e.printStackTrace();
        }
    }

    public void addNormalActivity(String name) {
        normalActivities.add(name);
    }

    @Override
    public boolean isNormalActivity(Activity activity) {
        if(activity == null){
            return false;
        }

        if(isWaiActivity(activity)){
            return false;
        }

        // Matches on the fully qualified class name, the same form that ActivityInfo.name supplied
        // to the set.
        return normalActivities.contains(activity.getComponentName().getClassName());
    }


    public boolean isJumpFromWai(Intent intent) {
        if (intent != null) {
            return intent.getBooleanExtra("jump_from_wai", false);
        }

        return false;
    }

    public void addWaiActivity(String name) {
        waiActivities.add(name);
    }

    @Override
    public boolean isMainActivity(Activity activity) {
        if(activity == null){
            return false;
        }

        if(isWaiActivity(activity)){
            return false;
        }

        if (TextUtils.isEmpty(mainActivity)) {
            return false;
        }

        return mainActivity.equals(activity.getComponentName().getClassName());
    }


    public boolean isWaiActivity(Activity activity) {
        if(activity == null){
            return false;
        }

        if (waiActivities.contains(activity.getComponentName().getClassName())) {
            return true;
        }

        // An activity not declared as wai still counts as one when it was started with
        // jump_from_wai set to true.
        return isJumpFromWai(activity.getIntent());
    }
}
