/*
 * Turns a position's show milestones into lines of the host's log; nothing here sends or stores
 * them anywhere else. millis is the elapsed time the caller measured and is logged as it is.
 */
package unnamed;

import com.calrero.ads.AdEvent;
import com.calrero.ads.LoadedAd;

/**
 * A position's show reports (AdEventTracker), written to the position's log.
 */
public final class AdEventReporter {
    private AdEventReporter() {
    }

    /** state: 0 idle, 1 loading, 2 failed. */
    static void reportState(AdController host, long millis, int state, AdEvent event) {
        host.log("report state ", state, " after ", millis, "ms ", event);
    }

    /**
     * ad must not be null here or in reportPlay, because getUnitId is called on it; only
     * reportClick writes a null ad as null.
     */
    static void reportShow(AdController host, long millis, LoadedAd ad) {
        host.log("report show ", ad.getUnitId(), " after ", millis, "ms");
    }

    static void reportClick(AdController host, long millis, LoadedAd ad) {
        host.log("report click ", ad == null ? null : ad.getUnitId(), " after ", millis, "ms");
    }

    static void reportPlay(AdController host, long millis, LoadedAd ad) {
        host.log("report play ", ad.getUnitId(), " after ", millis, "ms");
    }

    static void reportError(AdController host, long millis, AdEvent event) {
        host.log("report error ", event, " after ", millis, "ms");
    }

    static void reportReady(AdController host, boolean ready) {
        host.log("report ready ", ready);
    }

    static void reportLoaded(AdController host) {
        host.log("report loaded");
    }
}
