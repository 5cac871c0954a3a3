package unnamed;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

/**
 * Bridges Vungle load and playback callbacks to the loader's onLoaded, onFailed, onShown and close
 * handling.
 */
public class VungleAdLoader extends AbstractVungleAds {

    /**
     * A started ad is reported as shown.
     */
    public void onAdStart(String id) {
        onShown();
    }

    public void onVungleError(String placementId, VungleException exception) {
        String str;
        if(exception != null){
            str = exception.getExceptionCode()+",Msg:"+exception.getLocalizedMessage();
        }else {
            str = "null";
        }
        onFailed("onError-code:"+str);
    }

    /**
     * The reward is notified before closing, and only when the ad was watched to the end (the
     * last flag is Vungle's call-to-action click, as VungleBannerLoader reads it). The ended ad's
     * views leave the screen (its slot, or the layer it played in over the activity).
     */
    public void onAdFinished(String id, boolean completed, boolean rewarded) {
        if (completed) {
            handleRewarded(new AdReward());
        }
        adData.close();
        handleClosed();
    }

    @Override
    public void loadNetworkAd() {
        // If the SDK is not initialized, loading fails at once and Vungle is never asked.
        if (Vungle.isInitialized()) {
            Vungle.loadAd(unitId, new LoadAdCallback() {
                @Override
                public void onAdLoad(String id) {
                    // Wraps the loaded placement so the shown ad can call back into this loader.
                    VungleNativeAdHolder vungleNativeAd = new VungleNativeAdHolder(VungleAdLoader.this);
                    vungleNativeAd.setPlacementId(unitId);
                    AdWrapper<VungleNativeAdHolder> wrapper = new ReadinessHolder(vungleNativeAd);
                    wrapper.setUnitId(unitId);
                    wrapper.setAdStyle(adStyle);
                    onLoaded(wrapper);
                }

                @Override
                public void onError(String  placementId, VungleException exception) {
                    String str;
                    if(exception != null){
                        str = exception.getExceptionCode()+",Msg:"+exception.getLocalizedMessage();
                    }else {
                        str = "null";
                    }
                    onFailed("onError-code:"+str);
                }
            });
        } else {
            onFailed("Vungle SDK no init ");
        }
    }
}
