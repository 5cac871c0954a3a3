package com.iab.omid.library.adcolony.adsession;

/**
 * Stand-in for the ad session class of the Open Measurement SDK copy that AdColony ships, under
 * the shrunk names the code calls (ad measurement is not rebuilt here): the session itself
 * ({@link OmidAdSession}), whose state publisher the code reaches as {@code B5a6J()}.
 */
public class jk_6b extends OmidAdSession {
    public StatePublisher B5a6J() {
        return getStatePublisher();
    }
}
