package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calrero.fwk.analy.task.EventTaskManager;
import com.calrero.fwk.utils.LogUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The analytics core. Callers reach its one instance as ActivityTracker, AdsSdk, StatAgent and
 * AdSdkHandler.getCore(). It starts with the process (AppApplication.attachBaseContext, before
 * any ContentProvider), or on the first init/create. An event passes the interceptors (report),
 * then the filters, waits in the queue (EventTaskManager, EventDatabase) and goes up with the
 * common properties (StatsInfoProvider) to analy_sdk.upload_url of the local config.
 */
public class ActivityTracker {
    public static final String TAG = "Analytics";
    /**
     * src of the app's statistics events (newEvent and the other factories).
     */
    static final int SRC_APP = 511;
    /**
     * src of event(name): the start-up statistics.
     */
    static final int SRC_EVENT = 513;

    private static ActivityTracker instance;
    private static final Map<String, ActivityTimer> timers = new HashMap<>();
    private static final Session session = new Session();

    private final AppEnvironment settings;
    private final AnalyticsConfig config;
    private final UserInfo userInfo;
    private final List<EventInterceptor> interceptors = new CopyOnWriteArrayList<>();
    private final List<EventFilter> filters = new CopyOnWriteArrayList<>();
    private AdPolicy adPolicy;
    private StatsInfo statsInfo;

    ActivityTracker(Context context) {
        settings = new AppEnvironment(context);
        config = new AnalyticsConfig(settings);
        userInfo = new UserInfo(settings.getPreferences());
    }

    public static synchronized ActivityTracker getInstance() {
        return instance;
    }

    public static ActivityTracker getTracker() {
        return getInstance();
    }

    /**
     * Starts the core of this context's app once; later calls return it.
     */
    public static synchronized ActivityTracker init(Context context) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (instance == null || instance.settings.getContext() != app) {
            instance = new AdsSdk(app);
            instance.start();
        }
        return instance;
    }

    public static ActivityTracker create(Context context) {
        return init(context);
    }

    private void start() {
        Context context = settings.getContext();
        adPolicy = new StatisticsActivityFilter(context);
        filters.add(new InstallAttributionStore(settings));
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(
                    new AppForegroundTracker(this, DelayedTaskHandler.create()));
        }
        if (AliveAlarmReporter.isEnabled(context)) {
            new AliveAlarmReporter(settings);
        }
        // what an earlier run left in the queue goes up once the app is up (see getStatsInfo)
        new Handler(Looper.getMainLooper()).post(settings.getEventQueue()::flush);
    }

    public AnalyticsEvent event(String eventName) {
        return new AnalyticsEvent(SRC_EVENT, eventName);
    }

    public static AnalyticsEvent newEvent(String eventName) {
        return newEvent(SRC_APP, eventName);
    }

    public static AnalyticsEvent newEvent(int src, String eventName) {
        return new AnalyticsEvent(src, eventName);
    }

    public AnalyticsEvent newBasicEvent(String eventName) {
        return newEvent(eventName);
    }

    public AnalyticsEvent createEvent(String eventName) {
        return newEvent(eventName);
    }

    public AnalyticsEvent buildEvent(String eventName) {
        return newEvent(eventName);
    }

    public void addEventInterceptor(EventInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    /**
     * The A/B value of the last A/B reply: sent as client_ab from now on, and kept for later runs.
     */
    public void setStatus(int status) {
        settings.getAbConfig().setAbValue(status);
        getStatsInfo().getProperties().put("client_ab", status);
    }

    /**
     * A timed event that has reported leaves the running timers.
     */
    public void track(EventBuilder event) {
        synchronized (timers) {
            timers.values().remove(event);
        }
    }

    public static Timer findTimer(int src, String eventName) {
        synchronized (timers) {
            return timers.get(src + ":" + eventName);
        }
    }

    public static Timer createTimer(int src, String eventName) {
        ActivityTimer timer = new ActivityTimer(src, eventName);
        synchronized (timers) {
            timers.put(src + ":" + eventName, timer);
        }
        return timer;
    }

    /**
     * The session's end: each running timer reports its time (unless analy_sdk.app_timer_open is
     * false) and is dropped, so the next session times afresh.
     */
    void stopTimers() {
        List<ActivityTimer> running;
        synchronized (timers) {
            running = new ArrayList<>(timers.values());
            timers.clear();
        }
        if (config.isAppTimerOpen()) {
            for (ActivityTimer timer : running) {
                timer.stop();
            }
        }
    }

    public static Session getSession() {
        return session;
    }

    /**
     * Made on first use (an upload, setStatus), once the app is up: it reads the attribution
     * record through the app's context, which attachBaseContext, where the core starts, lacks.
     */
    synchronized StatsInfo getStatsInfo() {
        if (statsInfo == null) {
            statsInfo = new StatsInfoProvider(settings);
        }
        return statsInfo;
    }

    public AppEnvironment getSettings() {
        return settings;
    }

    public AnalyticsConfig getConfig() {
        return config;
    }

    public AdPolicy getAdPolicy() {
        return adPolicy;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public ActivityTracker getCore() {
        return this;
    }

    public ActivityTracker getEventReporter() {
        return this;
    }

    /**
     * Hands the event to each interceptor that takes it.
     */
    public void report(EventBuilder event) {
        for (EventInterceptor interceptor : interceptors) {
            if (interceptor.intercept(event.getSrc(), event.getEventName())) {
                interceptor.fillCommit(event);
            }
        }
    }

    public boolean accept(EventBuilder event) {
        for (EventFilter filter : filters) {
            if (!filter.accept(event)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps one event in the queue table; runs on the queue's thread.
     */
    public void store(JSONObject event) {
        if (EventDatabase.openDatabase()) {
            EventDatabase.insertRecord(event.optString("event"), event.toString().getBytes());
        }
    }

    /**
     * Sends the queued events, 100 a request, each with the common properties; runs on the
     * queue's thread. What a failed request carried stays for the next upload.
     */
    public void upload() {
        String url = config.getString("upload_url", "");
        if (TextUtils.isEmpty(url) || !EventDatabase.openDatabase()) {
            return;
        }
        for (int left = EventDatabase.countRecords(); left > 0; left -= 100) {
            String records = EventDatabase.queryRecordsByCount(100);
            if (records == null || !post(url, records)) {
                return;
            }
            EventDatabase.deleteRecordsByCount();
        }
    }

    private boolean post(String url, String records) {
        HttpURLConnection connection = null;
        try {
            JSONArray events = new JSONArray(records);
            JSONObject common = getStatsInfo().getProperties().toJson();
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                for (Iterator<String> keys = common.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    if (!event.has(key)) {
                        event.put(key, common.get(key));
                    }
                }
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(events.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                LogUtils.w(TAG, "upload answered ", code);
            }
            return code == HttpURLConnection.HTTP_OK;
        } catch (IOException | JSONException e) {
            LogUtils.w(TAG, "upload failed: ", e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The app coming to and leaving the screen (AppForegroundTracker): the queue goes up then.
     */
    public static class Session {
        public void onForeground() {
            EventTaskManager.getInstance().flush();
        }

        public void onBackground() {
            EventTaskManager.getInstance().flush();
        }
    }

    /**
     * The install's user id, drawn once (EventBuilder's per-user sampling buckets by it).
     */
    public static class UserInfo {
        private final long id;

        UserInfo(SharedPreferences preferences) {
            long id = preferences.getLong("user_id", -1);
            if (id < 0) {
                id = new Random().nextLong() & Long.MAX_VALUE;
                preferences.edit().putLong("user_id", id).apply();
            }
            this.id = id;
        }

        public long getId() {
            return id;
        }
    }
}
