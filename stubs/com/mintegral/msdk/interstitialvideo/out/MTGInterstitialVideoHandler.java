package com.mintegral.msdk.interstitialvideo.out;

/**
 * Stand-in for Mintegral's interstitial video handler (ad services are not rebuilt here). The
 * code never loads an interstitial video, so the handler is never ready, and showing or clearing
 * its cache finds nothing.
 */
public class MTGInterstitialVideoHandler {
    public boolean isReady() {
        return false;
    }

    public void show() {
    }

    public void clearVideoCache() {
    }
}
