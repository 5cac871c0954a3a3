/*
 * Loads a Mintegral rewarded video, which needs an Activity. It uses the loader's current
 * activity, or launches EActivity and continues once that activity is ready. SDK events are mapped
 * to the inherited callbacks: a completed video produces a reward, and a successful video load
 * produces a RewardAdWrapper around the handler.
 */
package unnamed;

import android.app.Activity;

import com.lorrabex.ads.EActivity;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;

public class MintegralRewardAd extends MintegralSdkBase {

    /**
     * The handler is built from the activity, the placement id that MtgConfig holds for this
     * style, and the unit id. Any exception during setup or load is reported through onFailed.
     */
    private void loadRewardVideo(Activity activity) {
        try {
            final MTGRewardVideoHandler handler = new MTGRewardVideoHandler(
                    activity,
                    MtgConfig.getInstance().getPlacementId(adStyle),
                    unitId
            );
            handler.setRewardVideoListener(new RewardVideoListener() {

                @Override
                public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
                    handleClosed();
                }

                @Override
                public void onAdShow() {
                    onShown();
                }

                @Override
                public void onEndcardShow(String placementId, String adUnitId) {

                }

                @Override
                public void onLoadSuccess(String placementId, String adUnitId) {

                }

                @Override
                public void onShowFail(String errorMsg) {

                }

                @Override
                public void onVideoAdClicked(String placementId, String adUnitId) {
                    handleClicked();
                }

                @Override
                public void onVideoComplete(String placementId, String adUnitId) {

                    AdReward reward = new AdReward();
                    reward.setPayload(null);
                    handleRewarded(reward);
                }

                @Override
                public void onVideoLoadFail(String errorMsg) {
                    onFailed("onError,Msg:" + errorMsg);
                }

                // Only this callback delivers the loaded ad, and the wrapper carries the handler.
                @Override
                public void onVideoLoadSuccess(String placementId, String adUnitId) {
                    AdWrapper<RewardVideoAd> ad = new RewardAdWrapper(new RewardVideoAd(handler));
                    ad.setUnitId(unitId);
                    ad.setStyle(adStyle);
                    onLoaded(ad);
                }
            });
            handler.load();
        } catch (Exception e) {
            onFailed("onError :, Msg:" + e.getMessage());
        }
    }

    @Override
    protected void loadNetworkAd() {
        EActivity.OpenCallback callback = new EActivity.OpenCallback() {
            @Override
            public void onFailed() {
                MintegralRewardAd.this.onFailed("activity = NULL");
            }

            @Override
            public void onReady(Activity activity) {
                loadRewardVideo(activity);
            }
        };

        // With no current activity, EActivity is launched from MtgConfig's context. The callback
        // then either loads the video on that activity or fails with activity = NULL.
        Activity activity = getActivity();

        if (activity == null) {
            EActivity.launch(MtgConfig.getContext(), callback);
        } else {
            callback.onReady(activity);
        }
    }
}
