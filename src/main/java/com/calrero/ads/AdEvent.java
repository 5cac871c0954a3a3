package com.calrero.ads;

/**
 * What ended a request or a show without an ad: a fixed reason (compared by identity) or a
 * message.
 */
public class AdEvent {
    public static final AdEvent BAD_EVENT = new AdEvent("cancelled");
    /** The request's runtime check refused it. */
    public static final AdEvent BLOCKED = new AdEvent("blocked");
    public static final AdEvent COMPLETED = new AdEvent("completed");
    public static final AdEvent NET_FAILED = new AdEvent("waterfall request failed");
    public static final AdEvent NO_DATA = new AdEvent("no ad in the waterfall");
    public static final AdEvent REQUEST_ERROR = new AdEvent("no network");
    /** An empty waterfall was fetched a short while ago. */
    public static final AdEvent STALE = new AdEvent("empty waterfall, not fetched again yet");

    private final String message;

    private AdEvent(String message) {
        this.message = message;
    }

    public static AdEvent fromMessage(String message) {
        return new AdEvent(message);
    }

    @Override
    public String toString() {
        return message;
    }
}
