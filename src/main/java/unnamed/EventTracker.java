/*
 * Sends basic events through the ActivityTracker singleton, optionally with one value under
 * eb_key1; unlike Analytics, it never initialises the tracker.
 */
package unnamed;

public class EventTracker {
    public static void track(String eventName, String value) {
        EventBuilder builder = ActivityTracker.getInstance().newBasicEvent(eventName);
        builder.put("eb_key1", value);
        builder.send();
    }

    public static void track(String eventName) {
        ActivityTracker.getInstance().newBasicEvent(eventName).send();
    }
}
