/*
 * Builds and sends named analytics events through the ActivityTracker singleton, which newEvent
 * creates from the SDK's app context when getInstance returns null. Each log method puts its own
 * parameters, mostly under eb_key1, and then calls send. logEvent is the general path: it skips an
 * empty event name, leaves out empty keys and copies any map entries onto the event.
 */
package unnamed;

import android.text.TextUtils;

import com.rallevik.cash.AppSdkManager;

import java.util.Map;

public class Analytics {
    public static SendableEvent newEvent(String code_name) {
        ActivityTracker tracker = ActivityTracker.getInstance();
        // When no tracker exists yet, init is called with the application context from
        // AppSdkManager, and its return value is the tracker that gets used.
        if (tracker == null)
            tracker = ActivityTracker.init(AppSdkManager.getInstance().getAppContext());
        return tracker.newEvent(code_name);
    }

    public static void logLuckyEnvelope(int coins) {
        EventBuilder builder = newEvent("s_lucky_RedEnvelope");
        builder.put("eb_key1", coins);
        builder.send();
    }

    public static void logEventWithParams(String eventName, TrackParams track) {
        if (track == null) {
            return;
        }
        // A null TrackParams sends nothing; otherwise its path and base URL become eb_key1 and
        // eb_key2 in logEvent.
        logEvent(eventName, track.getPath(), track.getBaseUrl(), track.getParams());
    }

    public static void logWithdrawalPage() {
        newEvent("s_withdrawal_page").send();
    }

    /**
     * Synchronized on the Analytics class, so concurrent callers build and send these events one
     * at a time.
     */
    public synchronized static void logEvent(String eventName, String eventKey1, String eventKey2, Map<String, String> map) {
        if (TextUtils.isEmpty(eventName)) return;

        SendableEvent send = newEvent(eventName);

        if (!TextUtils.isEmpty(eventKey1))
            send.put("eb_key1", eventKey1);
        if (!TextUtils.isEmpty(eventKey2))
            send.put("eb_key2", eventKey2);
        // A null or empty map adds nothing beyond the two optional keys.
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                send.put(entry.getKey(), entry.getValue());
            }
        }
        send.send();
    }

    public static void logCloseLuckyEnvelope(int coins) {
        EventBuilder builder = newEvent("c_lucky_RedEnvelope");
        builder.put("eb_key1", coins);
        builder.send();
    }


    public static void logGetCash(int position, long cents) {
        SendableEvent builder = newEvent("get_cash");
        builder.put("eb_key1", position);
        builder.put("single_amount", cents);
        // Play times and current money are read from the RewardManagerFactory instance when the
        // event is built; current money goes through centsToCurrency, while single_amount is sent
        // as the raw value passed in.
        builder.put("g_play_times", RewardManagerFactory.getInstance().getPlayTimes());
        builder.put("current_cash", centsToCurrency(RewardManagerFactory.getInstance().getCurrentMoney()));
        builder.send();
    }

    public static void logWithdrawButton() {
        newEvent("c_withdraw_button").send();
    }

    /**
     * Divides by 10000 in float arithmetic, so 25000 becomes 2.5 and 1 becomes 0.0001.
     */
    private static float centsToCurrency(long cents) {
        return cents * 1f / 10000;
    }

    static {
        // Runs once, when Analytics is first loaded, creating a ConfigEntry for each key paired
        // with a string value.
        new ConfigEntry("reward_normal_double", "5");

        new ConfigEntry("banner_normal", "1");
        new ConfigEntry("banner_double", "2");
        new ConfigEntry("reward_boss_open", "6");
        new ConfigEntry("banner_boss", "3");

        new ConfigEntry("full_normal", "4");
    }
}
