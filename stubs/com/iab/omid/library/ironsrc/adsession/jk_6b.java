package com.iab.omid.library.ironsrc.adsession;

import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the ad session class of the Open Measurement SDK copy that ironSource ships, under
 * the shrunk names the code calls (ad measurement is not rebuilt here): {@code kbvBv()} is the
 * session's id, {@code B5a6J()} its state publisher, which hands events to the ad's measurement
 * script. That script is not rebuilt, so the publisher logs what it is handed.
 */
public class jk_6b {
    private final String sessionId = UUID.randomUUID().toString();
    private final StatePublisher statePublisher = new StatePublisher();

    public String kbvBv() {
        return sessionId;
    }

    public StatePublisher B5a6J() {
        return statePublisher;
    }

    public class StatePublisher {
        public void e225(String state, long timestamp) {
            Log.d("OMID", "session " + sessionId + " state " + state + " at " + timestamp);
        }
    }
}
