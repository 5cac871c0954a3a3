package com.applovin.nativeAds;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AppLovin's native ad service (ad services are not rebuilt here). A load answers
 * the asked number of ads on the main looper, or onNativeAdsFailedToLoad(204, no fill) for a zone
 * id starting with "fail". An ad's text names it as a test ad of its zone.
 */
public class AppLovinNativeAdService {
    static final int NO_FILL = 204;

    public void loadNativeAds(int count, String zoneId, AppLovinNativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (zoneId == null || zoneId.startsWith("fail")) {
                listener.onNativeAdsFailedToLoad(NO_FILL);
                return;
            }
            List<AppLovinNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new TestAd(zoneId));
            }
            listener.onNativeAdsLoaded(ads);
        });
    }

    private static final class TestAd implements AppLovinNativeAd {
        private final String zoneId;

        TestAd(String zoneId) {
            this.zoneId = zoneId;
        }

        @Override
        public void trackImpression() {
        }

        @Override
        public String getTitle() {
            return "Test ad";
        }

        @Override
        public String getDescriptionText() {
            return zoneId;
        }

        @Override
        public String getCtaText() {
            return "Open";
        }
    }
}
