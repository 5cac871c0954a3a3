package unnamed;

import android.app.Activity;
import android.content.Context;

import com.lorrabex.ads.EActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Loads an Audience Network rewarded video and forwards each SDK event to the matching notify
 * method of the base class.
 */
public class RewardedVideoAdLoader extends AdAdapterBase {

    protected void loadRewardedVideo(Activity activity){
        Context context = getAppContext();
        // The ad is built with the application context; the activity only decides when loading may
        // start.
        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(context, placementId);

        RewardedVideoAdListener listener = new RewardedVideoAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                notifyAdClicked();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The wrapper is created only on a successful load and carries this adapter's
                // placement id and config.
                AdWrapper<RewardedVideoAd> ar = new FacebookRewardedAd(rewardedVideoAd);
                ar.setPlacementId(placementId);
                ar.setAdConfig(adConfig);
                notifyAdLoaded(ar);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                notifyAdFailed("onError" + (adError != null ? "code:"+adError.getErrorCode()+",Msg:"+adError.getErrorMessage() : "null"));
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                notifyAdImpression();
            }

            @Override
            public void onRewardedVideoClosed() {
                notifyAdClosed();
            }

            @Override
            public void onRewardedVideoCompleted() {
                AdReward ra = new AdReward();
                // Completion is reported as rewarded with no reward data attached.
                ra.setRewardData(null);
                notifyRewarded(ra);
            }
        };

        rewardedVideoAd.setAdListener(listener);

        // loadAd may throw synchronously; the exception is turned into a failure report instead of
        // escaping requestAd.
        try {
            rewardedVideoAd.loadAd();
        }catch (Exception e){
            notifyAdFailed(e.getMessage());
        }
    }

    @Override
    String getAdClassName() {
        return "com.facebook.ads.RewardedVideoAd";
    }

    @Override
    protected void requestAd() {
        EActivity.OpenCallback callback = new EActivity.OpenCallback() {
            @Override
            public void onFailed() {
                notifyAdFailed("activity = NULL");
            }

            @Override
            public void onReady(Activity activity) {
                loadRewardedVideo(activity);
            }
        };

        // Without a current activity, EActivity is launched to obtain one. onReady then starts
        // loading, and onFailed reports a failure.
        Activity activity = getActivity();
        if(activity == null) {
            EActivity.launch(MtgConfig.getContext(), callback);
        }else {
            callback.onReady(activity);
        }
    }
}
