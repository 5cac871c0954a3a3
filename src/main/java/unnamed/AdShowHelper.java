/*
 * Drives the showing of one loaded ad for an AdController host and reports each step through an
 * AdEventTracker built on the same host. A show request sets waitingShow, takes an ad from the
 * host's cache and hands it to tryShowAd. An ad that arrives while no show is waiting goes back to
 * the cache instead. showAd attaches the ad to the container and slot last given to setContainer,
 * shows it and removes it from the cache. The active flag is set when a load starts during a wait,
 * and onAdEvent or onAdFailed clear it.
 */
package unnamed;

import android.view.ViewGroup;

import com.calrero.ads.AdEvent;
import com.calrero.ads.LoadedAd;

//用于展示的帮助类

public class AdShowHelper {
    AdController host;
    AdEventTracker adDispatcher;
    LoadedAd currentAd;
    boolean waitingShow;
    ViewGroup container;
    int slotId;
    /**
     * A show waits for its ad to load: the time of RewardAdImpl's loading dialog.
     */
    boolean active;

    AdShowHelper(AdController host) {
        this.host = host;
        adDispatcher = new AdEventTracker(host);
    }

    private boolean tryShowAd(LoadedAd ad) {
        // With no show pending, the ad is kept in the cache for a later show.
        if (!waitingShow) {
            host.getCache().add(ad);
            return false;
        }
        // If the host refuses to show, the wait ends, the ad goes back to the cache and an error
        // is reported.
        if (!host.isValid()) {
            setWaitingShow(false);
            onAdFailed(ad);
            host.getCache().add(ad);
            reportError(AdEvent.fromMessage("interval time cannot show"));
            return false;
        }
        currentAd = ad;
        return showAd(ad);
    }

    void onAdClosed(LoadedAd ad) {

    }

    /**
     * This reports through reportClick, and only after tryShowAd has set currentAd.
     */
    void onAdRewarded(LoadedAd ad) {
        if (currentAd != null) {
            adDispatcher.reportClick(ad);
        }
    }

    void reportError(AdEvent error) {
        adDispatcher.reportError(error);
    }

    void setContainer(ViewGroup container, int slotId) {
        this.container = container;
        this.slotId = slotId;
    }

    void setReady(boolean ready) {
        adDispatcher.reportReady(ready);
    }

    void onAdClicked(LoadedAd ad) {
        adDispatcher.reportShow(ad);
    }

    void setWaitingShow(boolean waiting) {
        waitingShow = waiting;
    }

    public void onAdShowed(LoadedAd ad) {
        adDispatcher.reportPlay(ad);
    }

    public void onShowError(AdEvent error) {
        if (waitingShow) {
            waitingShow = false;
            reportError(error);
            onAdEvent(error);
        }
    }

    /**
     * A load starts: a show waiting for it makes the wait active.
     */
    public void onLoadStarted() {
        if (waitingShow) {
            active = true;
            onActivityReady();
        }
    }

    void onActivityReady() {
    }

    void onAdEvent(AdEvent event) {
        active = false;
    }

    void onAdFailed(LoadedAd ad) {
        active = false;
    }

    final boolean showAd(LoadedAd ad) {
        if (ad == null) {
            return false;
        }
        // The wait is cleared before showing, so a later onShowError for this request reports
        // nothing.
        waitingShow = false;
        host.log("showAd:" + ad.getUnitId());
        host.recordAd(ad);

        ad.attach(container, slotId);

        ad.show();
        host.getCache().remove(ad);
        onAdEvent(AdEvent.COMPLETED);
        return true;
    }

    boolean dismissCurrentAd() {
        LoadedAd ad = currentAd;
        if (ad == null) {
            return false;
        }
        ad.close();
        waitingShow = false;
        return true;
    }

    boolean tryShowFromCache() {
        LoadedAd ad = host.getCache().getCachedAd();
        if (ad == null) {
            // The message tells an exhausted show count apart from an empty cache.
            String errStr = !host.getConfig().canShowByCount() ? "over max show count" : "no cache when client call show ad";
            reportError(AdEvent.fromMessage(errStr));
            return false;
        }
        setWaitingShow(true);
        return tryShowAd(ad);
    }

    void showAdNow(LoadedAd ad) {
        tryShowAd(ad);
    }
}
