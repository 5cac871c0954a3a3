/*
 * A null-guarded wrapper around a Mintegral interstitial video handler. With a null handler,
 * clearCache does nothing and isReady and show give false; otherwise each call goes to the
 * handler.
 */
package unnamed;

import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;

//interstitialvideo 封装类

public class InterstitialVideoWrapper {
    MTGInterstitialVideoHandler handler;

    public InterstitialVideoWrapper(MTGInterstitialVideoHandler handler) {
        this.handler = handler;
    }

    public void clearCache() {
        if (handler != null) {
            handler.clearVideoCache();
        }
    }

    public boolean isReady() {
        if (handler != null) {
            return handler.isReady();
        }
        return false;
    }

    public boolean show() {
        if (handler != null) {
            // True only means show was requested, not that the video appeared.
            handler.show();
            return true;
        }
        return false;
    }
}
