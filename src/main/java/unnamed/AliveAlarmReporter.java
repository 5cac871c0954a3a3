/*
 * Sends periodic "alive" and "active" analytics events, each tagged with the app's installer
 * package. It keeps running through both an exact AlarmManager alarm and a Handler fallback. The
 * constructor posts aliveCheckTask after 200 ms. Each run reports "active" when ActiveReportPolicy
 * allows it, then calls scheduleAlarm. scheduleAlarm reports "alive" once at least an interval has
 * passed since the time stored in preferences, registers a receiver for an app-specific action,
 * sets the next alarm for that action and reposts the task an hour later. Because the receiver
 * only posts the task, every run happens on the handler's thread.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.calrero.fwk.utils.ActiveReportPolicy;
import com.calrero.fwk.utils.ProcessUtils;

import java.util.ArrayList;
import java.util.List;

//用于闹钟激活

public class AliveAlarmReporter {
    private static final String TAG = "j_53";
    //间隔时间 ms
    private int intervalMillis = 8 * 60 * 60 * 1000;
    private Handler handler;
    private Runnable aliveCheckTask = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            if (ActiveReportPolicy.check(host.getContext(), System.currentTimeMillis()).shouldReport()) {
                reportActive();
            }
            scheduleAlarm();
        }
    };
    private AppEnvironment host;
    private ActionReceiver receiver;
    private List<ResultListener> listeners;

    public AliveAlarmReporter(AppEnvironment env) {
        host = env;
        // The listener list starts with a single DefaultResultListener for the host context.
        listeners = new ArrayList();
        listeners.add(new DefaultResultListener(host.getContext()));
        handler = new Handler();
        handler.postDelayed(aliveCheckTask, 200);
    }

    private AnalyticsEvent newEvent(String category) {
        AnalyticsEvent event = createEvent(category);
        event.put("install_source", getInstallSource(host.getContext()));
        return event;
    }

    private String getInstallSource(Context context) {
        String installSource = "";
        try {
            // StringBuilder.append turns a null installer into the text "null"; any exception
            // leaves the empty string.
            installSource = new StringBuilder().append(context.getPackageManager().getInstallerPackageName(context.getPackageName())).toString();
        } catch (Exception e) {
        }
        return installSource;
    }

    /**
     * When no SDK instance exists yet, the SDK is initialized with the host context.
     */
    private AnalyticsEvent createEvent(String category) {
        AdsSdk sdk = AdsSdk.getInstance();
        if (sdk == null) {
            sdk = AdsSdk.init(host.getContext());
        }
        return sdk.createEvent(category);
    }

    /**
     * An empty suffix means enabled. A suffix without a leading ":" means disabled. Otherwise the
     * process "pkg" + suffix must be alive, e.g. ":x" checks process "pkg:x".
     */
    public static boolean isEnabled(Context context) {
        String processSuffix = AdsSdk.getInstance().getConfig().getUpDbDataProcess();
        if (TextUtils.isEmpty(processSuffix)) {
            return true;
        }
        if (!processSuffix.startsWith(":")) {
            return false;
        }
        if (ProcessUtils.isProcessAlive(context, context.getPackageName() + processSuffix)) {
            return true;
        }
        return false;
    }

    private void scheduleAlarm() {
        int configInterval = intervalMillis;
        // A field value that is not positive falls back to eight hours, 28,800,000 ms.
        long interval = configInterval > 0 ? configInterval : 8 * 60 * 60 * 1000;
        // A key that was never stored reads as 0, so the first delta is the whole current time and
        // an alive report follows.
        long lastTime = host.getPreferences().getLong(" last_alive_time", 0);
        long nowTime = System.currentTimeMillis();
        long deltaTime = nowTime - lastTime;
        // Math.abs also counts a stored time in the future, such as after a clock change, as
        // elapsed once it is at least one interval away.
        if (Math.abs(deltaTime) >= interval) {
            host.getPreferences().edit().putLong(" last_alive_time", nowTime).commit();
            reportAlive();
        }
        try {
            registerActionReceiver();
            Intent intent = new Intent(getAlarmAction());
            // The request code is the action's hash, and FLAG_UPDATE_CURRENT reuses a matching
            // PendingIntent, so each call replaces the previous alarm instead of adding a new one.
            PendingIntent sender = PendingIntent.getBroadcast(host.getContext(), getAlarmAction().hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) host.getContext().getSystemService(Context.ALARM_SERVICE);
            if (alarmManager == null) {
                return;
            }
            long nextTime = 0;
            // After a fresh report the next alarm is one interval from now. Otherwise it is one
            // interval after the earlier of the last report and now. For example, last report at
            // T, now T+3 h and an 8 h interval give T+8 h.
            if (Math.abs(deltaTime) >= interval) {
                nextTime = nowTime + interval;
            } else {
                nextTime = Math.min(lastTime, nowTime) + interval;
            }
            // setExact exists from KitKat on; older releases use set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextTime, sender);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, nextTime, sender);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Hourly handler fallback alongside the alarm, also when the alarm could not be set.
            // The task clears queued copies each run, so they don't pile up.
            handler.postDelayed(aliveCheckTask, AlarmManager.INTERVAL_HOUR);
        }
    }

    /**
     * The receiver is registered once per instance; later calls do nothing while it is set.
     */
    private void registerActionReceiver() {
        if (receiver == null) {
            receiver = new ActionReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(getAlarmAction());
            // Android 13+ needs a receiver's export state; only this app's own alarm reaches it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                host.getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                host.getContext().registerReceiver(receiver, filter);
            }
        }
    }

    /**
     * The package name plus "_" plus TAG gives one action string, used by the filter, the intent
     * and the request code.
     */
    String getAlarmAction() {
        return host.getContext().getPackageName() + "_" + TAG;
    }

    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // Posting the task instead of running it keeps the work on the handler's thread.
            if (getAlarmAction().equals(action)) {
                handler.post(aliveCheckTask);
            }
        }
    }

    public void reportAlive() {
        AnalyticsEvent event = newEvent("alive");
        if (listeners != null) {
            for (ResultListener listener : listeners) {
                if (listener != null) {
                    listener.onAlive(event);
                }
            }
        }
        event.send();
    }

    /**
     * Same flow as reportAlive under the "alive_ab" category; listeners see the event before it is
     * sent.
     */
    public void reportAliveAb() {
        AnalyticsEvent event = newEvent("alive_ab");
        if (listeners != null) {
            for (ResultListener listener : listeners) {
                if (listener != null) {
                    listener.onAlive(event);
                }
            }
        }
        event.send();
    }

    /**
     * Listeners get onActive for "active" events, while the alive reports call onAlive.
     */
    void reportActive() {
        AnalyticsEvent event = newEvent("active");
        if (listeners != null) {
            for (ResultListener listener : listeners) {
                if (listener != null) {
                    listener.onActive(event);
                }
            }
        }
        event.send();
    }
}
