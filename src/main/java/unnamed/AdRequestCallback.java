/*
 * Implementations receive initialisation, loading and showing of reward and full-screen ads,
 * banner attachment, orientation changes, and release and destroy teardown.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The game's ad calls, as RequestManager hands them on.
 */
public interface AdRequestCallback {
    void init(AdInitParams params);

    void loadRewardAd(Activity activity);

    void showRewardAd(Activity activity, int reqId);

    void loadFullAd(Activity activity);

    void showFullAd(Activity activity);

    void attachBanner(ViewGroup viewGroup);

    void setDirection(int direction);

    void release();

    void onDestroy();
}
