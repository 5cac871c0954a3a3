/*
 * Connects the game's SDK calls to a single ad delegate (AdOneRequest) and reports that delegate's
 * ad events back to SdkCenter. getInstance builds one shared instance. The first activity it
 * receives posts delegate.init to the UI thread and passes this object as the AdInitParams, so the
 * delegate calls back into the event methods here. Lifecycle, banner, preload and show calls go to
 * the delegate only while it is non-null. destroy clears the delegate, after which those
 * null-checked calls do nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.calrero.fwk.utils.LogUtils;

import org.cocos2dx.javascript.SdkCenter;

//游戏中的SDK封装
public class RequestManager implements AdInitParams{

    /**
     * Created when the field is declared, so the forwarding methods reach a delegate even before
     * the posted init has run. destroy sets it to null, and that is why the methods below check it
     * for null.
     */
    private AdRequestCallback delegate = new AdOneRequest();

    /**
     * The field is volatile so that the double-checked locking in getInstance gives other threads
     * a fully built instance.
     */
    private static  volatile RequestManager instance = null;

    private String placement;

    /**
     * init only runs if the activity is non-null and not finishing; otherwise it is never posted.
     * The instance is still kept, so a later getInstance call does not retry init.
     */
    private RequestManager(final Activity activity){
        if(activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(delegate != null) {
                        delegate.init(RequestManager.this);
                    }
                }
            });
        }
    }
    /**
     * Only the first call's activity is used. Every later call returns the same instance, whatever
     * activity it passes.
     */
    public static RequestManager getInstance(Activity activity){
        if(instance==null){
            synchronized (RequestManager.class){
                if(instance == null){
                    instance = new RequestManager(activity);
                }
            }
        }
        return instance;
    }

    public void onPause(Activity activity){
        if(delegate != null) {
            delegate.showFullAd(activity);
        }
    }
    public void onResume(Activity activity){
        if(delegate != null){
            delegate.loadRewardAd(activity);
        }
    }
    /**
     * release is posted to the UI thread, while onDestroy runs right away on the caller's thread.
     * Any exception thrown here is printed and swallowed. If onDestroy throws, delegate is not
     * cleared.
     */
    public void destroy(final Activity activity){
        if(delegate != null) {
            try {
                if(activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (delegate != null) {
                                delegate.release();
                            }
                        }
                    });
                }
                delegate.onDestroy();
                delegate = null;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void attachBanner(ViewGroup viewGroup){
        if(delegate != null) {
            delegate.attachBanner(viewGroup);
        }

    }

    @Override
    public void onAdFail(AdInfo adInfo) {
        // A null AdInfo is logged and dropped. Otherwise the checks run in the order reward, full,
        // banner, so an AdInfo that matches more than one kind is reported only under the first
        // match.
        if(adInfo == null){
            LogUtils.log("OneRequest","Statics onAdFail: adInfo is null");
            return;
        }
        if(adInfo.isReward()){
            LogUtils.log("OneRequest","Statics onAdFail:Reward:");
            SdkCenter.getInstance().onVideoAdLoadFail();
        }else if(adInfo.isFull()){
            LogUtils.log("OneRequest","Statics onAdFail:Full:");
            SdkCenter.getInstance().onFullAdLoadFail();
        }else if(adInfo.isBanner()){
            LogUtils.log("OneRequest","Statics onAdFail:Banner:");
        }else{
            LogUtils.log("OneRequest","Statics onAdFail:noThing:");
        }
    }

    @Override
    public void onAdFinish(AdInfo adInfo) {
        if(adInfo == null){
            LogUtils.log("OneRequest","Statics onAdFinish: adInfo is null");
            return;
        }
        if(adInfo.isReward()){  //视频广告
            LogUtils.log("OneRequest","Statics onAdFinish:Reward:"+placement);
            SdkCenter.getInstance().onVideoAdLoadFinish();
        }else if(adInfo.isFull()){ //全屏广告
            LogUtils.log("OneRequest","Statics onAdFinish:Full:");
            SdkCenter.getInstance().onFullAdLoadFinish();
        }else if(adInfo.isBanner()){ //Banner
            LogUtils.log("OneRequest","Statics onAdFinish:Banner:");
        }else{
            LogUtils.log("OneRequest","Statics onAdFinish:noThing:");
        }
    }

    public void preload(Activity activity) {
        if(delegate != null) {
            delegate.loadFullAd(activity);
        }
    }
    public void showAd(Activity activity, String placement, int pType){
        if(delegate != null) {
            delegate.showRewardAd(activity, pType);
        }
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        if(adInfo == null){
            LogUtils.log("OneRequest","Statics onAdClosed: adInfo is null");
            return;
        }
        if(adInfo.isReward()){
            LogUtils.log("OneRequest","Statics onAdClosed:Reward:");
            SdkCenter.getInstance().onVideoAdClose();
        }else if(adInfo.isFull()){
            LogUtils.log("OneRequest","Statics onAdClosed:Full:");
            SdkCenter.getInstance().onFullAdClose();
        }else if(adInfo.isBanner()){
            LogUtils.log("OneRequest","Statics onAdClosed:Banner:");
        }else{
            LogUtils.log("OneRequest","Statics onAdClosed:noThing:");
        }
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        if(adInfo == null){
            LogUtils.log("OneRequest","Statics onAdClicked: adInfo is null");
            return;
        }
        if(adInfo.isReward()){
            LogUtils.log("OneRequest","Statics onAdClicked:Reward:");
            SdkCenter.getInstance().onVideoAdClicked();
        }else if(adInfo.isFull()){
            LogUtils.log("OneRequest","Statics onAdClicked:Full:");
            SdkCenter.getInstance().onFullAdClicked();
        }else if(adInfo.isBanner()){
            LogUtils.log("OneRequest","Statics onAdClicked:Banner:");
            SdkCenter.getInstance().onBannerClicked();
        }else{
            LogUtils.log("OneRequest","Statics onAdClicked:noThing:");
        }
    }

    @Override
    public void onAdShowed(AdInfo adInfo) {
        if(adInfo == null){
            LogUtils.log("OneRequest","Statics onAdShowed: adInfo is null");
            return;
        }
        if(adInfo.isReward()){
            LogUtils.log("OneRequest","Statics onAdShowed:Reward:");
            SdkCenter.getInstance().onVideoAdShowed();
        }else if(adInfo.isFull()){
            LogUtils.log("OneRequest","Statics onAdShowed:Full:");
            SdkCenter.getInstance().onFullAdShowed();
        }else if(adInfo.isBanner()){
            LogUtils.log("OneRequest","Statics onAdShowed:Banner:");
            SdkCenter.getInstance().onBannerShowed();
        }else{
            LogUtils.log("OneRequest","Statics onAdShowed:noThing:");
        }
    }

    @Override
    public void onReward(boolean isVaild) {
        SdkCenter.getInstance().onVideoAdReward(isVaild);
    }

    public void setDirection(int orientantion){
        delegate.setDirection(orientantion);
    }
}
