package unnamed;

import android.app.Activity;

import com.calrero.ads.AdListener2;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad framework's entry: the controller (AdHost) of each position, the cache of loaded ads they
 * share, and the calls the game makes by position id.
 */
public class AdManager {
    private static AdManager instance;

    private final AdCache adCache = new AdCache();
    private final Map<Integer, AdController> hosts = new HashMap<>();

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    void addHost(AdController host) {
        hosts.put(host.getPlacementId(), host);
    }

    public AdCache getAdCache() {
        return adCache;
    }

    /**
     * The position's controller, null for a position the config does not have.
     */
    public AdController getAdHost(int placementId) {
        return hosts.get(placementId);
    }

    /**
     * Loads the position's next ad without showing it.
     */
    public static void loadRewardAd(int placementId, Activity activity) {
        AdController host = getInstance().getAdHost(placementId);
        if (host != null) {
            host.bindActivity(activity).refresh();
        }
    }

    /**
     * Shows the position's ad as soon as it is loaded (at once when one is cached); the listener
     * hears this and the position's later ads.
     */
    public static void showRewardAd(int placementId, Activity activity, AdListener2 listener, TrackParams params) {
        AdController host = getInstance().getAdHost(placementId);
        if (host == null) {
            listener.onAdFailed(com.calrero.ads.AdEvent.fromMessage("no ad position " + placementId));
            return;
        }
        host.getConfig().state.extras = params;
        host.bindActivity(activity).addListener(listener).reload();
    }

    public static void removeListener(int placementId, AdListener2 listener) {
        AdController host = getInstance().getAdHost(placementId);
        if (host != null) {
            host.removeListener(listener);
        }
    }
}
