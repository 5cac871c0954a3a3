package com.adcolony.sdk;

/**
 * Stand-in for AdColony's banner listener (ad services are not rebuilt here). The stand-in banner
 * opens nothing, so it reports fill and clicks only.
 */
public interface AdColonyAdViewListener {
    void onRequestFilled(AdColonyAdView ad);

    void onRequestNotFilled(AdColonyZone zone);

    void onClicked(AdColonyAdView ad);

    void onClosed(AdColonyAdView ad);

    void onLeftApplication(AdColonyAdView ad);

    void onOpened(AdColonyAdView ad);
}
