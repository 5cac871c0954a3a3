package com.iab.omid.library.mintegral.adsession;

import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the ad session class of the Open Measurement SDK copy that Mintegral ships, under
 * the shrunk names the code calls (ad measurement is not rebuilt here): {@code kvf5j()} is the
 * session's id, {@code nnfe4()} its state publisher, which hands events to the ad's measurement
 * script. That script is not rebuilt, so the publisher logs what it is handed.
 */
public class jk_6b {
    private final String sessionId = UUID.randomUUID().toString();
    private final StatePublisher statePublisher = new StatePublisher();

    public String kvf5j() {
        return sessionId;
    }

    public StatePublisher nnfe4() {
        return statePublisher;
    }

    public class StatePublisher {
        public void e2b2(String state, double timestamp) {
            Log.d("OMID", "session " + sessionId + " state " + state + " at " + timestamp);
        }
    }
}
