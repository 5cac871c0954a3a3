package com.adcolony.sdk;

/**
 * Stand-in for AdColony's zone (ad services are not rebuilt here): the zone a request was not
 * filled for. The code reads nothing from it.
 */
public class AdColonyZone {
    private final String zoneId;

    AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    public String toString() {
        return zoneId;
    }
}
