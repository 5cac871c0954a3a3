package com.google.ads.mediation.admob;

/**
 * Stand-in for the AdMob mediation adapter class of Google Mobile Ads (ad services are not rebuilt
 * here). The code only names it as the key of a request's network extras
 * ({@code AdRequest.Builder.addNetworkExtrasBundle(AdMobAdapter.class, extras)}).
 */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
