package unnamed;

/**
 * Registered with ActivityTracker.addEventInterceptor: each event it intercepts is handed to
 * fillCommit before it is queued for upload.
 */
public abstract class EventInterceptor {

    public abstract boolean intercept(int src, String eventName);

    public void fillCommit(EventBuilder builder) {
    }
}
