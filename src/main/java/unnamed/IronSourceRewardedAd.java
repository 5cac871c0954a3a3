package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.lorrabex.ads.EActivity;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.calrero.ads.AdLog;

public class IronSourceRewardedAd extends BaseInterstitialAd {

    /**
     * One listener is shared by every instance and is handed to the IronSource SDK. Only the
     * instance set as its owner receives callbacks, so the newest instance to attach or init takes
     * them over.
     */
    private static IronSourceRewardListener rewardListener = new IronSourceRewardListener();

    private void reportError(String msg){
        onFailed(msg);
    }

    @Override
    public void start() {
        if(null == rewardListener)return;
        rewardListener.setOwner(this);
        super.start();
    }

    private void reportLoaded(){
        IronSourceRewardedVideo videoAd = new IronSourceRewardedVideo(this,unitId);
        AdWrapper<IronSourceRewardedVideo> ad = new RewardedAdWrapper(videoAd);
        ad.setUnitId(unitId);
        ad.setAdStyle(adStyle);
        onLoaded(ad);
    }

    @Override
    protected void runAfterReady(Runnable task) {
        if(TextUtils.isEmpty(adCallback.getIronSourceKey())){
            reportError("ironsource key not config");
            return;
        }
        task.run();
    }

    @Override
    protected void ensureReady() {
    }

    /**
     * Clears the shared owner whatever instance it points to, so call this only when this instance
     * is done.
     */
    public void detach() {
        if(null == rewardListener)return;
        rewardListener.setOwner(null);
    }

    @Override
    protected void startLoad() {
        EActivity.launch(getContext(), new EActivity.OpenCallback() {
            @Override
            public void onFailed() {
                reportError("EActivity creat fail");
            }

            @Override
            public void onReady(Activity activity) {
                try {
                    logEvent("init ironsource rewarded");
                    // The owner and listener are set before init so that availability callbacks
                    // fired during init reach this instance.
                    rewardListener.setOwner(IronSourceRewardedAd.this);
                    IronSource.setRewardedVideoListener(rewardListener);

                    IronSource.init(activity, adCallback.getIronSourceKey(),
                            IronSource.AD_UNIT.REWARDED_VIDEO );
                    IronSource.shouldTrackNetworkState(getContext(), true);
                    // If a video is already cached it is reported as loaded at once. Otherwise the
                    // load completes later through the availability callback.
                    boolean valid = IronSource.isRewardedVideoAvailable();
                    AdLog.d("IronSource是否已缓存：" + valid);
                    if(valid){
                        reportLoaded();
                    }
                }catch (Exception e){
                    reportError("request ironSource reward video exception:" + e.getMessage());

                }
            }
        });
    }

    private static class IronSourceRewardListener implements RewardedVideoListener{

        IronSourceRewardedAd owner;

        public void setOwner(IronSourceRewardedAd ad){
            this.owner = ad;
        }
        //Invoked when the RewardedVideo ad view has opened.
        @Override
        public void onRewardedVideoAdOpened() {
            AdLog.i("AdsAPI","onRewardedVideoAdOpened");
            if(null == owner)return;
            owner.onShown();
        }

        /*Invoked when the RewardedVideo ad view is about to be closed.*/
        @Override
        public void onRewardedVideoAdClosed() {
            AdLog.i("AdsAPI","onRewardedVideoAdClosed");
            if(null == owner)return;
            owner.handleClosed();
            owner.detach();
        }

        /**
         * Invoked when there is a change in the ad availability status.
         *
         * @param available true when a rewarded video is available, false when none is.
         */
        @Override
        public void onRewardedVideoAvailabilityChanged(boolean available) {
            if(available){
                AdLog.i("AdsAPI","onRewardedVideoAvailabilityChanged:" + available);
                if(null != owner){
                    owner.reportLoaded();
                }
            }else{
                // Every report of "no ad" fails the current owner, even one that had already
                // loaded.
                if(null != owner){
                    owner.reportError("ironSource return no ad");
                }
            }
        }

        /**
         Invoked when the user completed the video and should be rewarded.

         @param placement - the Placement the user completed a video from.
         */
        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            AdLog.i("AdsAPI","onRewardedVideoAdRewarded");
            if(null == owner)return;
            AdReward reward = new AdReward();
            // IronSource rewards carry no payload here, so the reward data is always null.
            reward.setData(null);
            owner.handleRewarded(reward);
        }

        /**
         * Invoked when RewardedVideo call to show a rewarded video has failed
         * IronSourceError contains the reason for the failure.
         */
        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
            AdLog.i("AdsAPI","onRewardedVideoAdShowFailed:" + ironSourceError.toString());
            if(null == owner)return;
            // A failed show is handled like a close, so the owner sees a close and is detached.
            onRewardedVideoAdClosed();
            // the close handler above may already have cleared the owner
            if(null != owner){
                owner.detach();
            }
        }

        /*Invoked when the video ad starts playing*/
        @Override
        public void onRewardedVideoAdStarted() {
            AdLog.i("AdsAPI","onRewardedVideoAdStarted");
        }

        /*Invoked when the video ad finishes playing.*/
        @Override
        public void onRewardedVideoAdEnded() {
            AdLog.i("AdsAPI","onRewardedVideoAdEnded");

        }

        /**
         * Invoked when the user clicks on the button inside the RewardedVideo ad view
         */
        @Override
        public void onRewardedVideoAdClicked(Placement placement) {
            AdLog.i("AdsAPI","onRewardedVideoAdClicked");
            if(null == owner)return;
            owner.handleClicked();
        }
    }
}
