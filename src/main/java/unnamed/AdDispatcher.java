package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.calrero.ads.AdListener2;

/**
 * The reward manager's ad calls, by position id (the reward data's handles): load, show a video,
 * show a banner in a container or take it out, show a full-screen ad.
 */
public final class AdDispatcher {
    private AdDispatcher() {
    }

    /**
     * Loads the position's next ad.
     */
    public static void dispatch(int position) {
        AdController host = AdManager.getInstance().getAdHost(position);
        if (host != null) {
            host.refresh();
        }
    }

    /**
     * Loads the position's next ad for the activity.
     */
    public static void dispatch(int position, Activity activity) {
        AdManager.loadRewardAd(position, activity);
    }

    /**
     * Takes the position's banner out of the container.
     */
    public static void dispatch(int position, ViewGroup container) {
        AdController host = AdManager.getInstance().getAdHost(position);
        if (host != null) {
            host.bindView(null, 0);
        }
        container.removeAllViews();
    }

    /**
     * Shows the position's video; the listener hears this show only (until the ad closes or the
     * request fails), so a dialog that is gone hears no later video of the position.
     */
    public static void dispatch(int position, Activity activity, AdListener2 listener, TrackParams params) {
        AdController host = AdManager.getInstance().getAdHost(position);
        if (host == null) {
            AdManager.showRewardAd(position, activity, listener, params);
            return;
        }
        host.addFinishListener(listener);
        AdManager.showRewardAd(position, activity, null, params);
    }

    /**
     * Shows the position's banner in the container.
     */
    public static void dispatch(int position, Activity activity, ViewGroup container, TrackParams params) {
        AdController host = AdManager.getInstance().getAdHost(position);
        if (host != null) {
            host.bindView(container, 0);
            AdManager.showRewardAd(position, activity, null, params);
        }
    }

    /**
     * Shows the position's full-screen ad if one is loaded; false when none was.
     */
    public static boolean dispatch(int position, Activity activity, TrackParams params) {
        AdController host = AdManager.getInstance().getAdHost(position);
        if (host == null) {
            return false;
        }
        host.getConfig().state.extras = params;
        return host.bindActivity(activity).showIfReady();
    }
}
