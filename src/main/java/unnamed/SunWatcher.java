package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.TextUtils;

import com.calrero.fwk.utils.LogUtils;
import com.calrero.sun.SunManager;
import com.calrero.sun.SunPreferences;
import com.lorrabex.sun.provider.SunProvider;

/**
 * Tells the sun app the days this app is opened: when the open day that SunPreferences keeps for
 * this package changes (SunManager's event interceptor marks it), a third-party app sends it to
 * the sun app's provider (open_day), where the game list reads it.
 */
public class SunWatcher implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * SharedPreferences holds its listeners weakly: the watcher is kept here.
     */
    private static SunWatcher watcher;
    private final Context context;

    public SunWatcher(Context context) {
        this.context = context.getApplicationContext();
        this.context.getSharedPreferences("sun_data_sp", Context.MODE_PRIVATE)
                .registerOnSharedPreferenceChangeListener(this);
        watcher = this;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        SunManager manager = SunManager.peekInstance();
        if (key == null || !key.startsWith("sun_last_open_day") || manager == null || manager.isSunProduct()) {
            return;
        }
        String packageName = context.getPackageName();
        String openDay = SunPreferences.getInstance(context).getLastOpenDay(packageName);
        if (TextUtils.isEmpty(openDay) || !manager.isSunInstalled()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("key_package_Name", packageName);
        values.put("key_last_open_day", openDay);
        ThreadUtils.postOnWorker(() -> {
            try {
                context.getContentResolver().update(
                        SunProvider.getOpenDayUri(manager.getSunPackageName(), Process.myUid()), values, null, null);
            } catch (Exception e) {
                LogUtils.w(SunManager.TAG, "open_day not sent: ", e);
            }
        });
    }
}
