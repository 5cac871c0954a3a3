package com.adcolony.sdk;

/**
 * Stand-in for AdColony's interstitial (ad services are not rebuilt here): a filled request.
 * Showing it plays it through at once, opened then closed, after which it has expired, as it has
 * once destroyed.
 */
public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private boolean expired;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    /** Returns false when the interstitial has expired. */
    public boolean show() {
        if (expired) return false;
        expired = true;
        AdColony.post(() -> {
            listener.onOpened(this);
            listener.onClosed(this);
        });
        return true;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean destroy() {
        expired = true;
        return true;
    }
}
