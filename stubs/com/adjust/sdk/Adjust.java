package com.adjust.sdk;

import android.util.Log;

/**
 * Stand-in for Adjust's SDK (the Adjust SDK is not served by the package registry here, and its
 * attribution service is an outside server that is not rebuilt): a tracked event is logged with
 * its token and callback parameters, where the SDK would send it to that service.
 */
public final class Adjust {
    private Adjust() {
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "event " + event.eventToken + " " + event.callbackParameters);
    }
}
