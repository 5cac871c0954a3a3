/*
 * Loads a Mintegral splash ad for MintegralSdkBase and reports the outcome through its onLoaded,
 * onFailed, onShown, handleClicked and handleClosed hooks. loadNetworkAd builds a splash handler
 * for the configured placement and unitId, attaches a load listener and a show listener, then
 * calls preLoad. On a successful load the handler is wrapped twice, first in
 * MintegralSplashWrapper and then in SplashAdWrapper, tagged with unitId and adConfig. The result
 * is kept in adWrapper so a later dismiss can notify it.
 */
package unnamed;

import com.mintegral.msdk.out.MTGSplashHandler;
import com.mintegral.msdk.out.MTGSplashLoadListener;
import com.mintegral.msdk.out.MTGSplashShowListener;

public class MintegralSplashAd extends MintegralSdkBase {

    SplashAdWrapper adWrapper;

    @Override
    protected void loadNetworkAd() {
        try {
            final MTGSplashHandler splashHandler = new MTGSplashHandler(MtgConfig.getInstance().getPlacementId(adConfig), unitId, true, 5);
            MTGSplashLoadListener loadListener = new MTGSplashLoadListener() {
                @Override
                public void onLoadFailed(String message, int requestType) {
                    onFailed("onError  code:" + requestType + ", Msg:" + message);
                }
                @Override
                public void onLoadSuccessed(int requestType) {
                    MintegralSplashWrapper splashAd = new MintegralSplashWrapper(splashHandler);
                    adWrapper = new SplashAdWrapper(splashAd);
                    adWrapper.setUnitId(unitId);
                    adWrapper.setAdConfig(adConfig);
                    onLoaded(adWrapper);
                }

            };
            MTGSplashShowListener showListener = new MTGSplashShowListener() {
                @Override
                public void onAdClicked() {
                    handleClicked();
                }

                @Override
                public void onAdTick(long millisUntilFinished) {

                }

                @Override
                public void onDismiss(int type) {
                    // Base close handling runs first; adWrapper is still null if a dismiss arrives
                    // without a successful load.
                    handleClosed();
                    if (adWrapper != null) {
                        adWrapper.onClose();
                    }
                }

                @Override
                public void onShowFailed(String message) {

                }

                @Override
                public void onShowSuccessed() {
                    onShown();
                }
            };
            splashHandler.setSplashLoadListener(loadListener);
            splashHandler.setSplashShowListener(showListener);
            splashHandler.preLoad();
        } catch (Exception e) {
            onFailed("onError :, Msg:" + e.getMessage());
        }
    }
}
