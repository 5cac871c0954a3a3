/*
 * Loads a Facebook Audience Network rewarded video for the adapter's unitId and maps the SDK's
 * listener callbacks onto the reporting methods of AdAdapterBase. startLoad needs an Activity
 * first: it uses the current one if there is one, and otherwise launches EActivity and continues
 * in its OpenCallback. loadRewardedVideo then creates the ad, attaches a listener that wraps a
 * loaded ad in FacebookRewardedAd, and calls loadAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.lorrabex.ads.EActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public class RewardedVideoAdLoader extends AdAdapterBase {

    protected void loadRewardedVideo(Activity activity){
        Context context = getContext();
        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(context, unitId);

        RewardedVideoAdListener listener = new RewardedVideoAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                handleClicked();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The loaded ad is passed on with this loader's placement id and ad config
                // attached.
                AdWrapper<RewardedVideoAd> ar = new FacebookRewardedAd(rewardedVideoAd);
                ar.setPlacementId(unitId);
                ar.setAdConfig(adConfig);
                onLoaded(ar);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Folds the error code and message into one string; a null AdError is reported as
                // "onErrornull".
                onFailed("onError" + (adError != null ? "code:"+adError.getErrorCode()+",Msg:"+adError.getErrorMessage() : "null"));
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // The SDK's impression log is what gets reported as the ad being shown.
                onShown();
            }

            @Override
            public void onRewardedVideoClosed() {
                handleClosed();
            }

            @Override
            public void onRewardedVideoCompleted() {
                // When the video completes, a reward is granted with no reward data attached.
                AdReward ra = new AdReward();
                ra.setRewardData(null);
                handleRewarded(ra);
            }
        };

        rewardedVideoAd.setAdListener(listener);

        // loadAd may throw synchronously; the exception is turned into a failure report instead of
        // escaping startLoad.
        try {
            rewardedVideoAd.loadAd();
        }catch (Exception e){
            onFailed(e.getMessage());
        }
    }

    @Override
    String getSdkClassName() {
        // Fully qualified name of the Facebook SDK class that this loader depends on.
        return "com.facebook.ads.RewardedVideoAd";
    }

    @Override
    protected void startLoad() {
        EActivity.OpenCallback callback = new EActivity.OpenCallback() {
            @Override
            public void onFailed() {
                // If EActivity can't supply an activity, the load fails with the reason "activity
                // = NULL".
                RewardedVideoAdLoader.this.onFailed("activity = NULL");
            }

            @Override
            public void onReady(Activity activity) {
                loadRewardedVideo(activity);
            }
        };

        Activity activity = getActivity();
        if(activity == null) {
            EActivity.launch(getContext(), callback);
        }else {
            callback.onReady(activity);
        }
    }
}
