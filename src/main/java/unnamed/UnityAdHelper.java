/*
 * Drives Unity Ads for one AbstractUnityAds loader: load initializes the SDK with the loader's
 * game id and the shared listener if it is not yet initialized, then requests the placement, and
 * isReady asks the SDK directly. The SDK gets a single listener, so the static SharedListener
 * forwards every callback to whichever loader last called register, and drops events while none
 * has.
 */
package unnamed;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsExtendedListener;
import com.unity3d.ads.UnityAds;

/**
 * Unity Ads for a loader: the SDK starts with the game id (config ad_&lt;channel&gt;.ads_sdk) and
 * one listener, which hands each event to the loader that registered last.
 */
class UnityAdHelper {
    /**
     * Static, so every helper passes the same listener object; only the call that actually
     * initializes the SDK hands it over.
     */
    static final SharedListener sharedListener = new SharedListener();

    private final AbstractUnityAds loader;

    UnityAdHelper(AbstractUnityAds loader) {
        this.loader = loader;
    }

    boolean isReady(String placementId) {
        return UnityAds.isReady(placementId);
    }

    /**
     * Starts the SDK on the first load; the placement's readiness comes to the listener.
     */
    void load(Activity activity, String placementId) {
        // Initialization is skipped once the SDK reports itself initialized, so a later loader's
        // game id is not applied.
        if (!UnityAds.isInitialized()) {
            UnityAds.initialize(activity, loader.getCallback().getUnityGameId(), sharedListener);
        }
        UnityAds.load(placementId);
    }

    static class SharedListener implements IUnityAdsExtendedListener {
        private AbstractUnityAds owner;

        /**
         * Replaces the previous owner, so an earlier loader stops receiving events.
         */
        void register(AbstractUnityAds loader) {
            owner = loader;
        }

        @Override
        public void onUnityAdsReady(String placementId) {
            if (owner != null) owner.onUnityAdsReadyHandler(placementId);
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            if (owner != null) owner.onUnityAdsStartedHandler(placementId);
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            if (owner != null) owner.onUnityAdsFinishedHandler(placementId, result);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            if (owner != null) owner.reportError(error, message);
        }

        @Override
        public void onUnityAdsClick(String placementId) {
            if (owner != null) owner.onUnityAdsClickHandler(placementId);
        }

        @Override
        public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
            if (owner != null) owner.onUnityAdsPlacementStateChangedHandler(placementId, oldState, newState);
        }
    }
}
