package com.ironsource.mediationsdk.model;

/**
 * Stand-in for ironSource's placement (ad services are not rebuilt here): the name of the
 * placement a rewarded video was shown from. The code only passes it on.
 */
public class Placement {
    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }

    @Override
    public String toString() {
        return placementName;
    }
}
