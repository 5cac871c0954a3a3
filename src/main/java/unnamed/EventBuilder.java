/*
 * Builds an analytics event as a key-value map that starts with its name and src, then sends it
 * through the core's reporter and the upload queue. The typed put overloads all pass to
 * put(String, Object), which refuses reserved keys while the builder is enabled. Each setter
 * returns the subclass type, so calls can be chained. send keeps or drops the event based on debug
 * mode, the report switch and one of two sampling rates.
 */
package unnamed;

import com.calrero.fwk.analy.task.EventTaskManager;
import com.calrero.fwk.utils.LogUtils;

import java.util.Date;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONObject;

public abstract class EventBuilder<E extends EventBuilder> {

    /**
     * Keys that match this list in full are held for base fields, and put refuses them.
     */
    private static final Pattern reservedKeyPattern = Pattern.compile("\\b(product_id|os|os_version|os_language|channel|country|phone_model|imsi|imei|android_id|package_name|version_name|version_code|src|dpi|screen_wh|screen_width|screen_height|net|install_days||install_hours|stats_sdk_version|is_upgrade_user|stats|basic)\\b", Pattern.UNICODE_CASE);
    private static Random random = new Random();

    String eventName;
    int src;

    private boolean enabled = true;

    private boolean reportEnabled = true;

    private EventParams params = new EventParams();

    /**
     * Share of events to drop: 0 keeps every event and 1 drops every event.
     */
    private float samplingRate = 0.0f; // [0,1]

    /**
     * Share to drop, decided by user id rather than per event, so a given user is always kept or
     * always dropped.
     */
    private float percentRate = 0.0f; // [0,1]

    private boolean debugMode = false;

    public EventBuilder(int src, String eventName) {
        this.eventName = eventName;
        this.src = src;
        this.params.put("event", this.eventName);
        // Put straight into params, because "src" is a reserved key that put would refuse.
        this.params.put("src", src);
    }


    private boolean randomSample() {
        // Keeps the event when a draw from 1 to 100 is above samplingRate*100. With 0.3, draws 31
        // to 100 pass, about 70 percent.
        if (samplingRate == 0.0f) {
            return true;
        } else if (samplingRate == 1.0f) {
            return false;
        }
        int test = random.nextInt(100) + 1; // [1,100]
        return test > (samplingRate * 100);
    }


    private boolean hashSample() {
        if (percentRate == 0.0f) {
            return true;
        } else if (percentRate == 1.0f) {
            return false;
        }
        // The id modulo 100 is compared the same way as the draw. With percentRate 0.25, a user id
        // of 1234 gives 34, which is kept.
        long test = AdSdkHandler.getInstance().getCore().getUserInfo().getId() % 100;
        return test > (percentRate * 100);
    }

    private boolean isReservedKey(String key) {
        return reservedKeyPattern.matcher(key).matches();
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    protected void report() {
        // Reports through the event reporter of the AdSdkHandler singleton's core; send calls this
        // before queuing the event.
        AdSdkHandler.getInstance().getCore().getEventReporter().report(this);
    }

    /**
     * Hands the event to the core (its interceptors) and queues it for upload, unless sampling
     * drops it.
     */
    public void send() {
        if (shouldSample()) {
            report();
            EventTaskManager.getInstance().submit(this);
        }
    }

    public E setEbKey1(Number value) {
        return put("eb_key1", value);
    }

    public E put(String key, Number value) {
        return put(key, (Object) value);
    }

    public E put(String key, Object value) {

        // After disable(), reserved keys are accepted and can overwrite base fields such as "src".
        if (enabled && isReservedKey(key)) {
            LogUtils.w(AdSdkHandler.TAG, "key is Unsupported:" + key);
        } else {
            params.put(key, value);
        }
        // Unchecked cast to E, which matches only when the subclass passes its own type as E.
        return (E) this;
    }

    public E put(String key, String value) {
        return put(key, (Object) value);
    }

    public E put(String key, Date value) {
        return put(key, (Object) value);
    }

    public E setDebug(boolean debug) {

        this.debugMode = debug;

        return (E) this;
    }

    public JSONObject toJson() {
        return params.toJson();
    }

    public boolean isEvent(int src, String eventName) {
        // Matches both src and name; isEventName below ignores src.
        return src == this.src && this.eventName.equals(eventName);
    }

    public boolean isEventName(String eventName) {
        return this.eventName.equals(eventName);
    }

    public E setEbKey2(Number value) {
        return put("eb_key2", value);
    }

    public E setEbKey1(String value) {
        return put("eb_key1", value);
    }


    /**
     * Debug mode or disableReport returns false, which stops sampling. percentRate takes
     * precedence over samplingRate when both are set.
     */
    boolean shouldSample() {
        if (!reportEnabled || isDebugMode()) {
            return false;
        } else if (percentRate != 0) {
            return hashSample();
        } else if (samplingRate != 0) {
            return randomSample();
        }
        // With both rates at 0, every event that passes the checks above is kept.
        return true;
    }

    public String getEventName() {
        return eventName;
    }

    public EventParams getParams() {
        return params;
    }

    public int getSrc() {
        return src;
    }

    public E disable() {
        enabled = false;
        return (E) this;
    }

    public E disableReport() {
        reportEnabled = false;
        return (E) this;
    }
}
