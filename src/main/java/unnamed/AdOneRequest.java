/*
 * Routes a game's ad calls to AdManager, each with an activity and a request listener for that
 * kind of ad (full-screen, banner or rewarded; a splash listener is also built and cleared). init
 * must run first because it builds the listeners that the show, attach and release calls pass on.
 * release clears them, removes the rewarded listener from the positions of directions 1 to 7, and
 * drops them. Rewarded calls use the position stored by setDirection, while full-screen and banner
 * map fixed AdPositions constants through AdPositions.fromDirection.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.calrero.ads.AdListener2;
import com.calrero.fwk.utils.LogUtils;

public class AdOneRequest implements AdRequestCallback {
    /**
     * Listener for the rewarded position. loadRewardAd also adds it to that position's host, and
     * release removes it.
     */
    private RewardAdListener rewardRequest;
    private AdRequest fullAdRequest;
    private AdRequest bannerRequest;
    private SplashRequest splashRequest;

    /**
     * Set on the first loadRewardAd that gets past its checks, so the listener is added to the
     * host only once. release does not reset it.
     */
    private boolean rewardPreloaded;
    /**
     * Stays 0 until setDirection maps a direction to a nonzero position. Rewarded load and show
     * return early while it is 0.
     */
    private int rewardPosition;


    /**
     * Logs and reports true for a null or finishing activity, so each caller returns before it
     * reaches AdManager.
     */
    private boolean isActivityFinished(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            LogUtils.d("OneRequest", "activity Finish!!!!");
            return true;
        } else {
            return false;
        }
    }

    @Override
    @MainThread
    public void init(AdInitParams params) {

        rewardRequest = new RewardAdListener(params);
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
        // The full-screen position shows through the same position calls as the rewarded one.
        AdManager.showRewardAd(AdPositions.fromDirection(AdPositions.FULL), activity, fullAdRequest, codeParams(AdPositions.FULL));
    }

    @Override
    public void loadFullAd(Activity activity) {
        if (LogUtils.isEnabled()) {
            LogUtils.d("OneRequest", "loadFullAd");
        }

        if (isActivityFinished(activity)) {
            return;
        }
        // Only loads here; the full-screen listener and params are passed later by showFullAd.
        AdManager.loadRewardAd(AdPositions.fromDirection(AdPositions.FULL), activity);
    }

    /**
     * Params carrying only the request's code, by which the listeners tell the kind of ad.
     */
    private TrackParams codeParams(int code) {
        // Appending "" turns the int into its decimal string, so a code of 3 becomes "3".
        return new TrackParams.AdParamsBuilder().add(code + "").build();
    }


    @Override
    @MainThread
    public void release() {
        rewardRequest.clearListener();
        fullAdRequest.clearListener();
        bannerRequest.clearListener();
        splashRequest.clearListener();
        // Walks directions 1 to 7 and skips any that map to 0. The first exception stops the loop,
        // so later directions keep the listener.
        for (int i = 1; i <= 7; i++) {
            try {
                int adID = AdPositions.fromDirection(i);
                if (adID != 0) {
                    // Removes rewardRequest here, before the field is set to null below.
                    removeListener(AdPositions.fromDirection(i), rewardRequest);
                }
            } catch (Exception e) {
                e.printStackTrace();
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
        // Stored as a position rather than a direction; 0 turns off the rewarded calls below.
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
            // Clears old content so only the new banner shows. A failure here is only logged, and
            // the banner still goes ahead.
            viewGroup.removeAllViews();
            viewGroup.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The banner position shows its ad in this container, on the container's activity.
        int position = AdPositions.fromDirection(AdPositions.BANNER);
        AdController host = AdManager.getInstance().getAdHost(position);
        // The context is cast and passed as the showing activity, so it must be an Activity;
        // otherwise nothing is bound or shown.
        if (host != null && viewGroup.getContext() instanceof Activity) {
            // Binds the container to the host before showRewardAd, so the banner has a view to
            // fill.
            host.bindView(viewGroup, 0);
            AdManager.showRewardAd(position, (Activity) viewGroup.getContext(), bannerRequest, codeParams(AdPositions.BANNER));
        }

    }

    @Override
    public void loadRewardAd(Activity activity) {
        if (LogUtils.isEnabled()) {
            LogUtils.d("OneRequest", "loadRewardAd");
        }
        if (rewardPosition == 0) {
            LogUtils.d("OneRequest", "loadRewardAd m_videoRewardPosition==0");
            return;
        }
        if (isActivityFinished(activity)) {
            return;
        }
        // The load runs on every call; only the listener registration below happens once.
        AdManager.loadRewardAd(rewardPosition, activity);
        if (!rewardPreloaded) {
            rewardPreloaded = true;
            // Copied so the runnable uses this call's position even if setDirection changes it
            // before the runnable runs.
            final int position = rewardPosition;
            try {
                // A failure to post is only logged, and the flag stays set, so registration is not
                // tried again.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // From the first preload on, the game hears the position's loads.
                        AdController host = AdManager.getInstance().getAdHost(position);
                        if (host != null) {
                            host.addListener(rewardRequest);
                        }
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
        TrackParams.AdParamsBuilder builder = new TrackParams.AdParamsBuilder();
        // The reqId string goes first, in the same slot codeParams uses for its code.
        builder.add(reqId + "");

        builder.add("g_play_times", RewardManagerFactory.getInstance().getPlayTimes() + "");
        // getCurrentMoney is scaled by toRate, so 25000 is sent as current_cash "2.5".
        float currentCash = toRate(RewardManagerFactory.getInstance().getCurrentMoney());
        builder.add("current_cash", currentCash + "");

        TrackParams adParams = builder.build();

        AdManager.showRewardAd(rewardPosition, activity, rewardRequest, adParams);
    }


    /**
     * A null listener is only logged; AdManager.removeListener is still called with it.
     */
    private void removeListener(int adID, @NonNull AdListener2 listener) {
        if (listener == null) {
            LogUtils.d("OneRequest", "removeADListenter listenter is null,adID = " + adID);
        }
        AdManager.removeListener(adID, listener);
    }

    private float toRate(long reward) {
        // Divides in float, so 12345 becomes 1.2345; a float keeps only about 7 significant
        // digits.
        return reward * 1.0f / 10000;
    }

    @Override
    public void onDestroy() {

    }
}
