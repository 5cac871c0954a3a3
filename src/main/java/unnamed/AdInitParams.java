/*
 * Callbacks the game implements for ad events. Every one except onReward carries an AdInfo that
 * names the ad kind and its placement id.
 */
package unnamed;

/**
 * The game's side of the ad events (RequestManager): what kind of ad and which request each is
 * about.
 */
public interface AdInitParams {
    void onAdFail(AdInfo adInfo);

    void onAdFinish(AdInfo adInfo);

    void onAdClosed(AdInfo adInfo);

    void onAdClicked(AdInfo adInfo);

    void onAdShowed(AdInfo adInfo);

    void onReward(boolean isValid);

    class AdInfo {
        /**
         * Ad kinds 1 to 4. The is methods compare adType with them, and toString prints the raw
         * numbers, so a reward ad for placement 7 reads "type 3, code 7".
         */
        static final int BANNER = 1;
        static final int FULL = 2;
        static final int REWARD = 3;
        static final int SPLASH = 4;

        private final int adType;
        private final int placementId;

        public AdInfo(int adType, int placementId) {
            this.adType = adType;
            this.placementId = placementId;
        }

        public boolean isReward() {
            return adType == REWARD;
        }

        public boolean isFull() {
            return adType == FULL;
        }

        public boolean isBanner() {
            return adType == BANNER;
        }

        @Override
        public String toString() {
            return "type " + adType + ", code " + placementId;
        }
    }
}
