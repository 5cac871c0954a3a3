package unnamed;

/**
 * The core's event under the name its callers use (see {@link SendableEvent}).
 */
public class BaseEvent extends TrackEvent {
    BaseEvent(int src, String eventName) {
        super(src, eventName);
    }
}
