package com.iab.omid.library.adcolony.adsession;

import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for an ad session of the Open Measurement SDK copy that AdColony ships (ad measurement
 * is not rebuilt here): a session with its own id, whose state publisher hands events and the
 * device volume to the ad's measurement script. That script is not rebuilt, so the publisher
 * logs what it is handed.
 */
public class OmidAdSession {
    private final String sessionId = UUID.randomUUID().toString();
    private final StatePublisher statePublisher = new StatePublisher();

    public String getSessionId() {
        return sessionId;
    }

    public StatePublisher getStatePublisher() {
        return statePublisher;
    }

    public class StatePublisher {
        public void publishState(String state, long timestamp) {
            Log.d("OMID", "session " + sessionId + " state " + state + " at " + timestamp);
        }

        /** Tells the session whether the device is muted (the code's name for it kept). */
        public void e225(boolean muted) {
            Log.d("OMID", "session " + sessionId + " muted " + muted);
        }
    }
}
