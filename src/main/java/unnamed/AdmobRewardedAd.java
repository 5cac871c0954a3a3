/*
 * Loads an AdMob rewarded video for this ad request and relays the SDK's callbacks back to it.
 * loadNetworkAd obtains an Activity, asking EActivity to launch one when none is current, then
 * loadRewardedAd fetches the SDK's rewarded-video instance, attaches one static listener and loads
 * the unit. That static listener forwards each callback to whichever AdmobRewardedAd is its
 * current host. start and loadRewardedAd make this object the host, and release, called when the
 * ad closes, detaches it so later callbacks are dropped.
 */
package unnamed;

import android.app.Activity;

import com.lorrabex.ads.EActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdmobRewardedAd extends AdRequestConfigurator {


    private RewardedVideoAd rewardedVideoAd;
    /**
     * Shared by every instance, so only the host set most recently receives callbacks, and a newer
     * request takes routing away from an older one.
     */
    private static RewardedAdListener rewardListener = new RewardedAdListener();

    private void reportLoaded() {
        // Wraps the loaded SDK object together with this request's unit id and style before
        // handing it to onLoaded.
        AdWrapper<RewardedVideoAd> adSource = new RewardedVideoAdWrapper(rewardedVideoAd);
        adSource.setUnitId(unitId);
        adSource.setAdStyle(adStyle);
        onLoaded(adSource);
    }

    @Override
    protected boolean canRequest() {
        try {
            // Looks the SDK class up by name, so a build without AdMob reports false here rather
            // than failing later when the class is first used.
            Class.forName("com.google.android.gms.ads.reward.RewardedVideoAd");
            return true;
        }catch (Throwable e){
            logEvent("without Admob sdk:"+e.getMessage());
        }
        return false;
    }


    @Override
    public void start() {
        rewardListener.setHost(this);
        super.start();
    }


    /**
     * 需要保证activity
     * @param activity
     */
    protected void loadRewardedAd(final Activity activity)  {
        final AdRequest adRequest;

        try {
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        }catch (Throwable e){
            onFailed(e.getMessage());
            e.printStackTrace();
            return;
        }
        // Set again because another instance may have taken the shared listener after this one's
        // start call.
        rewardListener.setHost(this);
        rewardedVideoAd.setRewardedVideoAdListener(rewardListener);
        AdRequest.Builder builder = new AdRequest.Builder();
        applyNonPersonalizedFlag(builder);
        adRequest = builder.build();
        try{
            rewardedVideoAd.loadAd(unitId, adRequest);
        }catch (Throwable e){
            // An exception from loadAd is only logged, so onFailed is not reported for it here.
            logEvent("Exception:"+e.getMessage());
        }

    }


    public void release() {
        //从共享的listener上解除当前广告
        rewardListener.setHost(null);
    }

    @Override
    protected void loadNetworkAd() {
        EActivity.OpenCallback callback = new EActivity.OpenCallback() {
            @Override
            public void onFailed() {
                AdmobRewardedAd.this.onFailed("activity = NULL");
            }

            @Override
            public void onReady(Activity activity) {
                loadRewardedAd(activity);
            }
        };
        Activity activity = getActivity();
        // With no current Activity, EActivity.launch is asked to supply one and answers through
        // the callback; its onFailed becomes an ad failure.
        if(activity == null){
            EActivity.launch(getContext(), callback);
            return;
        }
        callback.onReady(activity);
    }


    private static class RewardedAdListener implements RewardedVideoAdListener{

        AdmobRewardedAd host;

        public RewardedAdListener(){
        }

        public void setHost(AdmobRewardedAd host) {
            this.host = host;
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            if(host == null){
                //单例
                return;
            }
            host.logEvent("onRewarded----"+rewardItem);
            AdReward reward = new AdReward();
            reward.setRewardItem(rewardItem);
            host.handleRewarded(reward);
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            if(host == null){
                return;
            }
            host.notifyLeftApplication();
        }

        @Override
        public void onRewardedVideoAdClosed() {
            if(host == null){
                return;
            }
            host.handleClosed();
            // Detaching after handleClosed means any callback arriving after the close is ignored.
            host.release();

        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int admob_error_code) {
            if(host == null){
                return;
            }
            host.onFailed("admob_error_code is"+admob_error_code);
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            if(host == null){
                return;
            }
            host.reportLoaded();
        }

        @Override
        public void onRewardedVideoAdOpened() {
            if(host == null){
                return;
            }
            host.onShown();
        }

        @Override
        public void onRewardedVideoStarted() {
            if(host == null){
                return;
            }
            host.logEvent("onRewardedVideoStarted");
        }

        @Override
        public void onRewardedVideoCompleted() {
            if(host == null){
                return;
            }
            host.logEvent("onRewardedVideoCompleted");
        }
    }
}
