/*
 * Keeps the last request, load and show times for one ad placement and passes each event to
 * AdEventReporter with the time elapsed since the relevant earlier event. An elapsed value is 0
 * when that earlier event has not happened and is capped at one hour.
 */
package unnamed;

import com.calrero.ads.AdEvent;
import com.calrero.ads.LoadedAd;

public class AdEventTracker {

  long lastRequestTime = 0;
  long lastShowTime = 0;
  long lastLoadTime = 0;
  AdController placement;

  AdEventTracker(AdController placement) {
    this.placement = placement;
  }

  /**
   * Example: a show 90 minutes ago yields 3,600,000 ms, the one-hour cap; abs keeps the gap
   * positive if the clock moves backward.
   */
  private long elapsedSinceShow() {
    if (lastShowTime <= 0) {
      return 0;
    }
    return Math.min(Math.abs(System.currentTimeMillis() - lastShowTime), 1000 * 60 * 60);
  }

  private long elapsedSinceLoad() {
    if (lastLoadTime <= 0) {
      return 0;
    }
    return Math.min(Math.abs(System.currentTimeMillis() - lastLoadTime), 1000 * 60 * 60);
  }

  private long elapsedSinceRequest() {
    if (lastRequestTime <= 0) {
      return 0;
    }
    return Math.min(Math.abs(System.currentTimeMillis() - lastRequestTime), 1000 * 60 * 60);
  }

  void reportLoad() {
    AdEventReporter.reportState(placement, elapsedSinceLoad(), 1, null);
  }

  /**
   * The gap is taken before lastShowTime is reset, so it measures the time since the previous
   * show, click or play.
   */
  void reportShow(LoadedAd ad) {
    long elapsed = elapsedSinceShow();
    lastShowTime = System.currentTimeMillis();

    AdEventReporter.reportShow(placement, elapsed, ad);
  }

  void reportFail(AdEvent event) {
    AdEventReporter.reportState(placement, elapsedSinceLoad(), 2, event);


  }

  void reportReady(boolean withHolder) {
    lastRequestTime = System.currentTimeMillis();

    AdEventReporter.reportReady(placement, withHolder);


  }

  void reportIdle() {
    AdEventReporter.reportState(placement, elapsedSinceLoad(), 0, null);


  }

  void reportClick(LoadedAd ad) {
    long elapsed = elapsedSinceShow();
    lastShowTime = System.currentTimeMillis();

    AdEventReporter.reportClick(placement, elapsed, ad);
  }

  void reportError(AdEvent event) {
    // Clearing the show time first means the next show or click reports 0 elapsed.
    lastShowTime = 0;
    AdEventReporter.reportError(placement, elapsedSinceRequest(), event);
  }

  void reportLoaded() {
    lastLoadTime = System.currentTimeMillis();

    AdEventReporter.reportLoaded(placement);
  }

  void reportPlay(LoadedAd ad) {
    lastShowTime = System.currentTimeMillis();

    AdEventReporter.reportPlay(placement, elapsedSinceRequest(), ad);
  }


}
