/*
 * Drives loading and showing for one ad position on behalf of an AdController, through an
 * AdRequestor made for the controller's placement id. Before each load or show it passes the
 * controller's current state to the requestor. Click and close events ask the controller to
 * refresh only when the position's config enables that event.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.calrero.ads.LoadedAd;
import com.calrero.fwk.utils.Logger;

public class AdPreloader {
    private AdController controller;
    /**
     * Read once in the constructor, so a config object that the controller swaps in later is not
     * seen here.
     */
    private AdPositionConfig loadPolicy;
    private AdRequestor loader;

    AdPreloader(AdController controller) {
        this.controller = controller;
        this.loadPolicy = controller.getConfig().config;
        this.loader = new AdRequestor(controller.getPlacementId());
    }

    private void startPreload() {
        Logger.log("AdcAPI", "开始预加载");
        controller.refresh();
    }

    void reload() {
        AdRequestor requestor = this.loader;
        // Reset runs before setConfig and loadAd, so the new load starts from a cleared requestor
        // with fresh state.
        requestor.reset();
        requestor.setConfig(controller.getConfig().state);
        requestor.loadAd();
    }

    void onAdRequested(LoadedAd result) {
    }

    void cancel() {
        // A request already running is kept: its result still reaches this position.
        this.loader.notifyListener();
    }

    void showAd(LoadedAd result) {
        // The state is re-read on every show, because it may have changed since the last load.
        this.loader.setConfig(controller.getConfig().state);
        this.loader.showAd(result);
    }

    void destroy() {
        this.loader.cancel();
    }

    void onAdClicked(LoadedAd result) {
        if (this.loadPolicy.isAdClickEnabled()) {
            this.controller.refresh();
        }
    }

    void scheduleReload(LoadedAd result) {
        if (this.loadPolicy.isAdCloseEnabled()) {
            Logger.log("AdcAPI", "关闭后1s加载下一个..");
            AdPreloader self = this;
            // The delay is 1000 ms on the main looper, after which startPreload calls
            // controller.refresh.
            new Handler(Looper.getMainLooper()).postDelayed(() -> self.startPreload(), 1000L);
        }
    }

    boolean isRequesting() {
        // Requesting here means the requestor reports itself running.
        return this.loader.isRunning();
    }
}
