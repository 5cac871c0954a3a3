package unnamed;

/**
 * The core's event under the name its callers use (see {@link SendableEvent}).
 */
public class AnalyticsEvent extends DropData {
    AnalyticsEvent(int src, String eventName) {
        super(src, eventName);
    }
}
