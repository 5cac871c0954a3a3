package unnamed;

/**
 * An event built by the core (ActivityTracker.newEvent and the other factories); callers send it
 * under this name and under its subclasses' names, which are all the same event.
 */
public class SendableEvent extends EventBuilder<SendableEvent> {
    SendableEvent(int src, String eventName) {
        super(src, eventName);
    }
}
