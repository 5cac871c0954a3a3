package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.calrero.ads.AdListener;
import com.calrero.fwk.utils.LogUtils;

public class AdOneRequest implements AdRequestCallback {
    private VideoRewardRequest rewardRequest;
    private AdRequest fullAdRequest;
    private AdRequest bannerRequest;
    private SplashRequest splashRequest;

    private boolean rewardPreloaded;
    private int rewardPosition;


    /**
     * A null activity counts as finished, so callers never dereference it after this check.
     */
    private boolean isActivityFinished(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            LogUtils.d("OneRequest", "activity Finish!!!!");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Must run before any other call. release() and showRewardAd use these fields without null
     * checks.
     */
    @Override
    @MainThread
    public void init(AdInitParams params) {

        rewardRequest = new VideoRewardRequest(params);
        fullAdRequest = new AdRequest(params);
        bannerRequest = new AdRequest(params);
        splashRequest = new SplashRequest(params);
    }

    @Override
    public void showFullAd(Activity activity) {

        if (LogUtils.isEnabled()) {
            LogUtils.d("OneRequest", "showFullAd");
        }

        if (isActivityFinished(activity)) {
            return;
        }
    }

    @Override
    public void loadFullAd(Activity activity) {
        if (LogUtils.isEnabled()) {
            LogUtils.d("OneRequest", "loadFullAd");
        }

        if (isActivityFinished(activity)) {
            return;
        }
    }


    /**
     * Calling this twice, or before init, throws a NullPointerException because the fields are
     * null by then.
     */
    @Override
    @MainThread
    public void release() {
        rewardRequest.release();
        fullAdRequest.release();
        bannerRequest.release();
        splashRequest.release();
        // Positions 1 to 7 are looked up through AdPositions.fromDirection. A 0 result means no
        // position, so nothing is removed for it.
        for (int i = 1; i <= 7; i++) {
            try {
                int adID = AdPositions.fromDirection(i);
                if (adID != 0) {
                    removeListener(AdPositions.fromDirection(i), rewardRequest);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The first failure stops the loop, so later positions keep their listener.
                break;
            }
        }


        rewardRequest = null;
        fullAdRequest = null;
        bannerRequest = null;
        splashRequest = null;
    }


    @Override
    public void setDirection(int direction) {
        rewardPosition = AdPositions.fromDirection(direction);
    }

    @Override
    public void attachBanner(ViewGroup viewGroup) {
        if (LogUtils.isEnabled()) {
            LogUtils.d("OneRequest", "showBanner");
        }

        if (viewGroup == null) {
            LogUtils.d("OneRequest", "ViewGroup is null");
            return;
        }

        try {
            viewGroup.removeAllViews();
            viewGroup.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void loadRewardAd(Activity activity) {
        if (LogUtils.isEnabled()) {
            LogUtils.d("OneRequest", "loadRewardAd");
        }
        // 0 means setDirection was never called or mapped to no position, and the load is skipped.
        if (rewardPosition == 0) {
            LogUtils.d("OneRequest", "loadRewardAd m_videoRewardPosition==0");
            return;
        }
        if (isActivityFinished(activity)) {
            return;
        }
        AdManager.loadRewardAd(rewardPosition, activity);
        // This flag is set only once for the whole object and is not cleared by release().
        if (!rewardPreloaded) {
            rewardPreloaded = true;
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void showRewardAd(Activity activity, int reqId) {

        if (LogUtils.isEnabled()) {
            LogUtils.d("OneRequest", "showReward: " + rewardPosition);
        }
        if (rewardPosition == 0) {
            LogUtils.d("OneRequest", "load2showRewardAd m_videoRewardPosition==0");
            return;
        }
        if (isActivityFinished(activity)) {
            return;
        }
        AdParams.AdParamsBuilder builder = new AdParams.AdParamsBuilder();
        // The request id is added first and has no key, unlike the named entries after it.
        builder.add(reqId + "");

        builder.add("g_play_times", GameStats.getInstance().getPlayTimes() + "");
        float currentCash = toRate(GameStats.getInstance().getCash());
        builder.add("current_cash", currentCash + "");

        AdParams adParams = builder.build();

        AdManager.showRewardAd(rewardPosition, activity, rewardRequest, adParams);
    }


    private void removeListener(int adID, @NonNull AdListener listener) {
        if (listener == null) {
            LogUtils.d("OneRequest", "removeADListenter listenter is null,adID = " + adID);
        }
        AdManager.removeListener(adID, listener);
    }

    /**
     * Cash is stored in units of 1/10000, so 25000 becomes 2.5.
     */
    private float toRate(long reward) {
        return reward * 1.0f / 10000;
    }

    @Override
    public void onDestroy() {

    }
}
