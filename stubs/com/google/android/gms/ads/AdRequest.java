package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Stand-in for Google Mobile Ads' ad request (ad services are not rebuilt here). Network extras
 * such as "npa" (non-personalized ads) only steer the ad service's choice of ad, which is not
 * rebuilt, so the stand-in request carries nothing.
 */
public final class AdRequest {
    /** Error code for a request that got no ad: what the stand-ins report for an unknown unit. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** An ad unit id starting with "fail" is unknown to the stand-in: its load fails with no fill. */
    static boolean isUnknownUnit(String adUnitId) {
        return adUnitId == null || adUnitId.startsWith("fail");
    }

    public static final class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
