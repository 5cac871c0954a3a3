/*
 * Keeps one ad position's listeners and passes each ad event on to them. The host AdController
 * calls the dispatch methods, and each takes a snapshot through all(): the single listener hears
 * first, then the added ones, then the one-round ones. A close or a failure ends the round by
 * emptying the one-round list after the snapshot is taken, so those listeners still hear that last
 * event.
 */
package unnamed;

import com.calrero.ads.AdEvent;
import com.calrero.ads.LoadedAd;
import com.calrero.ads.AdListener2;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of one position's controller: the one set with setListener, those added, and
 * those added for one round only (until the ad closes or the request fails).
 */
public class AdCallbacks {
    private final AdController host;
    private AdListener2 listener;
    private final List<AdListener2> listeners = new ArrayList<>();
    /**
     * Emptied on each close or failure. contains() keeps an equal listener out of this list twice,
     * but a listener that also sits in another list is called once for each list.
     */
    private final List<AdListener2> finishListeners = new ArrayList<>();

    AdCallbacks(AdController host) {
        this.host = host;
    }

    void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    void addListener(AdListener2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void addFinishListener(AdListener2 listener) {
        if (listener != null && !finishListeners.contains(listener)) {
            finishListeners.add(listener);
        }
    }

    /**
     * Both lists compare by equals, while the single listener is dropped only when it is the same
     * object.
     */
    void removeListener(AdListener2 listener) {
        listeners.remove(listener);
        finishListeners.remove(listener);
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    void clear() {
        listener = null;
        listeners.clear();
        finishListeners.clear();
    }

    /**
     * A snapshot: listeners may add or remove listeners while they are called.
     */
    private List<AdListener2> all() {
        List<AdListener2> all = new ArrayList<>();
        if (listener != null) {
            all.add(listener);
        }
        all.addAll(listeners);
        all.addAll(finishListeners);
        return all;
    }

    void dispatchFinish(LoadedAd ad) {
        for (AdListener2 l : all()) {
            l.onAdLoaded(ad);
        }
    }

    void dispatchShowed(LoadedAd ad) {
        for (AdListener2 l : all()) {
            l.onAdShown(ad);
        }
    }

    void dispatchClicked(LoadedAd ad) {
        for (AdListener2 l : all()) {
            l.onAdClicked(ad);
        }
    }

    void dispatchRewarded(LoadedAd ad, AdReward reward) {
        for (AdListener2 l : all()) {
            l.onAdRewarded(ad, reward);
        }
    }

    void dispatchClosed(LoadedAd ad) {
        List<AdListener2> all = all();
        // Emptied after the snapshot above, so the one-round listeners hear this close and nothing
        // later.
        finishListeners.clear();
        for (AdListener2 l : all) {
            l.onAdDismissed(ad);
        }
    }

    void dispatchFail(AdEvent event) {
        List<AdListener2> all = all();
        // Same order as dispatchClosed: the snapshot is taken first, so the one-round listeners
        // hear the failure before they are dropped.
        finishListeners.clear();
        host.log("dispatchFail to " + all.size() + " listeners: " + event);
        for (AdListener2 l : all) {
            l.onAdFailed(event);
        }
    }
}
