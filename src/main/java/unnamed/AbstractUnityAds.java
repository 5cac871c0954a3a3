/*
 * Maps Unity Ads events onto the AbstractAdLoader lifecycle and shows Unity placements. start
 * registers this loader with the shared UnityAdHelper listener. The SDK's finish, start, click and
 * ready events become the loader's reward, close, shown, clicked and placement-ready handlers.
 * Loading first gets an Activity, launching an EActivity when none is current, and gives it to
 * subclasses through onActivityReady. showAd later reuses that saved Activity.
 */
package unnamed;

import android.app.Activity;

import com.lorrabex.ads.EActivity;
import com.calrero.ads.AdsLog;
import com.unity3d.ads.UnityAds;

public abstract class AbstractUnityAds extends AbstractAdLoader {

    UnityAdHelper adHelper;
    protected Activity currentActivity;

    @Override
    public void start() {
        // Registers with the shared listener so the Unity callbacks reach this loader's handler
        // methods.
        UnityAdHelper.sharedListener.register(this);
        super.start();
    }

    @Override
    protected void ensureReady() {
    }

    /**
     * Creates the helper bound to this loader on first use. isPlacementReady reads the field
     * directly, so it reports false until this method has run.
     */
    UnityAdHelper getOrCreateHelper() {
        if (this.adHelper == null) {
            this.adHelper = new UnityAdHelper(this);
        }

        return this.adHelper;
    }

    public void onUnityAdsFinishedHandler(String placementId, UnityAds.FinishState result) {
        AdReward reward = new AdReward();
        // Only COMPLETED leaves the reward valid; a skipped or failed ad marks it failed. The
        // reward is reported before the close.
        if (result != UnityAds.FinishState.COMPLETED) {
            reward.markFailed();
        }
        handleRewarded(reward);
        handleClosed();
    }

    public void onUnityAdsReadyHandler(String placementId) {
        onPlacementReady(placementId);
    }

    public void onUnityAdsStartedHandler(String placementId) {
        onShown();
    }

    public void onUnityAdsPlacementStateChangedHandler(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
    }

    public void onUnityAdsClickHandler(String placementId) {
        handleClicked();
    }

    public boolean isPlacementReady() {
        UnityAdHelper helper = this.adHelper;
        return helper != null ? helper.isReady(unitId) : false;
    }

    public void reportError(UnityAds.UnityAdsError error, String message) {
        this.onAdError(error, message);
    }

    abstract void onAdError(UnityAds.UnityAdsError error, String message);

    abstract void onPlacementReady(String placementId);

    protected abstract void onActivityReady(Activity activity);

    @Override
    protected boolean canRequest() {
        // Class.forName probes for the SDK on the classpath. A missing class throws and is caught
        // as Throwable, so an app built without Unity returns false instead of crashing. A device
        // the SDK does not support also returns false.
        try {
            Class.forName("com.unity3d.ads.UnityAds");
            if (!UnityAds.isSupported()) {
                this.logEvent("Unity Sdk isSupported(false)");
                return false;
            }
            return true;
        } catch (Throwable e) {
            this.logEvent("without Unity sdk:" + e.getMessage());
            return false;
        }
    }


    @Override
    protected void loadNetworkAd() {
        EActivity.OpenCallback callback = new EActivity.OpenCallback() {
            @Override
            public void onFailed() {
                AbstractUnityAds.this.onFailed("activity = NULL");
            }

            @Override
            public void onReady(Activity activity) {
                AbstractUnityAds.this.currentActivity = activity;
                AbstractUnityAds.this.onActivityReady(activity);
            }
        };

        // An Activity the loader already has is used at once. Otherwise EActivity is launched from
        // the config context, and onReady or onFailed fires later through the callback.
        Activity activity = this.getActivity();
        if (activity != null) {
            callback.onReady(activity);
        } else {
            EActivity.launch(MtgConfig.getContext(), callback);
        }
    }

    public boolean showAd() {
        // Uses the first non-null Activity among the one saved at load, the loader's current one
        // and the EActivity instance. Returns true only when the show call completed without
        // throwing. Returns false when there is no Activity or the placement is not ready.
        Activity activity = this.currentActivity;
        if (activity == null) {
            activity = this.getActivity();
        }

        if (activity == null) {
            activity = EActivity.getInstance();
        }

        if (activity == null) {
            AdsLog.error("AdsAPI", "play UnityAd activity=null");
            return false;
        } else if (!this.isPlacementReady()) {
            return false;
        } else {
            try {
                // With no valid unit id, the SDK's default placement is shown.
                if (hasValidUnitId()) {
                    UnityAds.show(activity, unitId);
                } else {
                    UnityAds.show(activity);
                }

                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }
}
