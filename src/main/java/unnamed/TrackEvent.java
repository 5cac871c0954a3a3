package unnamed;

/**
 * The core's event under the name its callers use (see {@link SendableEvent}).
 */
public class TrackEvent extends SendableEvent {
    TrackEvent(int src, String eventName) {
        super(src, eventName);
    }
}
