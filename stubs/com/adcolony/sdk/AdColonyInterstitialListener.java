package com.adcolony.sdk;

/**
 * Stand-in for AdColony's interstitial listener (ad services are not rebuilt here). The stand-in's
 * interstitials do not expire by time, so onExpiring is never called.
 */
public interface AdColonyInterstitialListener {
    void onRequestFilled(AdColonyInterstitial ad);

    void onRequestNotFilled(AdColonyZone zone);

    void onExpiring(AdColonyInterstitial ad);

    void onOpened(AdColonyInterstitial ad);

    void onClosed(AdColonyInterstitial ad);

    void onClicked(AdColonyInterstitial ad);
}
