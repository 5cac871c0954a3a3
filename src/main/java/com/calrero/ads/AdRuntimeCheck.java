package com.calrero.ads;

/**
 * A check a request runs before it fetches its waterfall: true stops it (AdEvent.BLOCKED).
 */
public interface AdRuntimeCheck {
    boolean isBlocked();
}
