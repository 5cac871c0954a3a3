package unnamed;

import android.content.Context;

import com.calrero.fwk.utils.LogUtils;

/**
 * The heartbeat's listener (AliveAlarmReporter): logs each alive and active report with the
 * app's package.
 */
public class DefaultResultListener implements ResultListener {
    private final String packageName;

    public DefaultResultListener(Context context) {
        packageName = context.getPackageName();
    }

    @Override
    public void onAlive(DropData dropData) {
        LogUtils.d(ActivityTracker.TAG, packageName, " alive: ", dropData.toJson());
    }

    @Override
    public void onActive(DropData dropData) {
        LogUtils.d(ActivityTracker.TAG, packageName, " active: ", dropData.toJson());
    }
}
