package com.mintegral.msdk.out;

import java.util.List;

/**
 * Stand-in for Mintegral's native listeners (ad services are not rebuilt here).
 */
public final class NativeListener {
    private NativeListener() {
    }

    /** A native load's campaigns or error, and a registered campaign's impression and clicks. */
    public interface NativeAdListener {
        void onAdLoaded(List<Campaign> campaigns, int template);

        void onAdLoadError(String message);

        void onAdClick(Campaign campaign);

        void onLoggingImpression(int adSourceType);
    }
}
