/*
 * Loads and shows IronSource interstitials through the base interstitial flow. The SDK takes only
 * one listener, so a single static callback forwards events to whichever instance is its current
 * owner. start and startLoad make the calling instance the owner, and close or show failure clears
 * it. On the first load, EActivity supplies an Activity, then IronSource is given the listener,
 * initialized with the configured key and asked to load. Later loads only load. A ready event
 * wraps this ad in an IronSourceInterstitialHolder and hands it to onLoaded.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.lorrabex.ads.EActivity;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.calrero.ads.AdLogger;

public class IronSourceInterstitialAd extends BaseInterstitialAd {
    /**
     * Set to true at the end of the first onReady, whether or not an ad was cached, so that every
     * later load on any instance skips EActivity and IronSource.init.
     */
    private static boolean initialized = false;
    /**
     * Shared by all instances, so a newer instance that starts or loads takes over events from an
     * older one.
     */
    private static InterstitialCallback listener = new InterstitialCallback();

    private static class InterstitialCallback implements InterstitialListener {
        /**
         * While this is null, every event is only logged and then dropped.
         */
        IronSourceInterstitialAd owner;

        public InterstitialCallback() {
        }

        public void setOwner(IronSourceInterstitialAd ad) {
            this.owner = ad;
        }

        @Override
        public void onInterstitialAdClicked() {
            AdLogger.log("AdsAPI", "onInterstitialAdClicked");
            AbstractAdLoader ad = this.owner;
            if (ad == null) {
                return;
            }
            ad.handleClicked();
        }

        @Override
        public void onInterstitialAdClosed() {
            AdLogger.log("AdsAPI", "onInterstitialAdClosed");
            AbstractAdLoader ad = this.owner;
            if (ad == null) {
                return;
            }
            ad.handleClosed();
            // After the close is handled, the shared owner is cleared so that later SDK events do
            // not reach this finished ad.
            this.owner.unbind();
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError error) {
            AdLogger.log("AdsAPI", "onInterstitialAdLoadFailed");
            IronSourceInterstitialAd ad = this.owner;
            if (ad == null) {
                return;
            }
            // A null error still gives a message, with nothing after "IronSource ErrorCode = ".
            String msg = "IronSource ErrorCode = " + ((error == null) ? "" : error.toString());
            ad.reportError(msg);
        }

        @Override
        public void onInterstitialAdOpened() {
            AdLogger.log("AdsAPI", "onInterstitialAdOpened");
        }

        @Override
        public void onInterstitialAdReady() {
            AdLogger.log("AdsAPI", "onInterstitialAdReady");
            IronSourceInterstitialAd ad = this.owner;
            if (ad == null) {
                return;
            }
            ad.reportLoaded();
        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError error) {
            AdLogger.log("AdsAPI", "onInterstitialAdShowFailed:" + error.toString());
            AbstractAdLoader ad = this.owner;
            if (ad == null) {
                return;
            }
            // A show failure is handled like a close, so the flow continues as if the ad had been
            // dismissed.
            ad.handleClosed();
            this.owner.unbind();
        }

        @Override
        public void onInterstitialAdShowSucceeded() {
            AdLogger.log("AdsAPI", "onInterstitialAdShowSucceeded");
            AbstractAdLoader ad = this.owner;
            if (ad == null) {
                return;
            }
            ad.onShown();
        }
    }

    private void reportError(String message) {
        onFailed(message);
    }

    private void reportLoaded() {
        // The holder carries this loader and its unit id, and the unit id and ad style are copied
        // onto it before onLoaded receives it.
        AdLoadRequest request = new AdLoadRequest(this, unitId);
        AdWrapper<AdLoadRequest> task = new IronSourceInterstitialHolder(request);
        task.setUnitId(unitId);
        task.setAdStyle(adStyle);
        onLoaded(task);
    }

    @Override
    public void start() {
        InterstitialCallback callback = listener;
        if (callback == null) return;
        // The owner is set before super.start, so events raised from then on reach this instance.
        callback.setOwner(this);
        super.start();
    }

    @Override
    protected void runAfterReady(Runnable callback) {
        // An empty or missing key fails the load right away, and the callback never runs.
        if (TextUtils.isEmpty(adCallback.getIronSourceKey())) {
            reportError("ironsource key not config");
        } else {
            callback.run();
        }
    }

    @Override
    protected void ensureReady() {
    }

    /**
     * Clears the shared owner no matter which instance currently holds it.
     */
    public void unbind() {
        InterstitialCallback callback = listener;
        if (callback == null) return;
        callback.setOwner(null);
    }

    @Override
    protected void startLoad() {
        if (initialized) {
            // Ownership is claimed again before each load, because another instance may have taken
            // the shared listener since.
            listener.setOwner(this);
            IronSource.loadInterstitial();
        } else {
            // IronSource.init needs an Activity, which EActivity provides through onReady, and its
            // failure is reported as a load error.
            EActivity.launch(getContext(), new EActivity.OpenCallback() {
                @Override
                public void onFailed() {
                    IronSourceInterstitialAd.this.reportError("EActivity create fail");
                }

                @Override
                public void onReady(Activity a) {
                    IronSourceInterstitialAd.this.logEvent("load ironsource full");
                    listener.setOwner(IronSourceInterstitialAd.this);
                    // The listener is registered before init and load, so that ready and failed
                    // events are delivered to the owner.
                    IronSource.setInterstitialListener(listener);
                    IronSource.init(a, IronSourceInterstitialAd.this.adCallback.getIronSourceKey(), IronSource.AD_UNIT.INTERSTITIAL);
                    IronSource.shouldTrackNetworkState(IronSourceInterstitialAd.this.getContext(), true);
                    IronSource.loadInterstitial();
                    boolean available = IronSource.isInterstitialReady();
                    AdLogger.print("IronSource是否已缓存：" + available);
                    // If an ad is already cached, it is reported at once rather than waiting for a
                    // ready event.
                    if (available) {
                        reportLoaded();
                    }
                    initialized = true;
                }
            });
        }
    }
}
