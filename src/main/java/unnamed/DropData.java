package unnamed;

/**
 * The core's event under the name its callers use (see {@link SendableEvent}).
 */
public class DropData extends BaseEvent {
    DropData(int src, String eventName) {
        super(src, eventName);
    }
}
