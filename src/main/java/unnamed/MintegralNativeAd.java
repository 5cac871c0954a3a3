/*
 * Builds a Mintegral native handler from the style's placement and the unit id, then loads it; the
 * listener turns the outcome into onLoaded with a wrapped holder or onFailed with a message, and
 * forwards clicks to handleClicked and impressions to onShown.
 */
package unnamed;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.mintegral.msdk.out.NativeListener;

import java.util.List;

/**
 * Mintegral native ad: the first campaign of a load, rendered by NativeBannerAdRenderer into the
 * slot's native layout (MintegralNativeHolder). The SDK reports its impression and clicks.
 */
public class MintegralNativeAd extends MintegralSdkBase {

    @Override
    protected void loadNetworkAd() {
        final MtgNativeHandler handler = new MtgNativeHandler(
                MtgNativeHandler.getNativeProperties(MtgConfig.getInstance().getPlacementId(adStyle), unitId), getContext());
        handler.setAdListener(new NativeListener.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> campaigns, int template) {
                // A null or empty campaign list counts as a failure, since there is nothing to
                // render.
                if (campaigns == null || campaigns.isEmpty()) {
                    onFailed("onError :, Msg:no campaign");
                    return;
                }
                NativeAdHolder holder = new NativeAdHolder(handler);
                // Only the first campaign is kept; any others in the list are dropped.
                holder.campaign = campaigns.get(0);
                holder.loaded = true;
                MintegralNativeHolder target = new MintegralNativeHolder(holder);
                // The holder's adCallback is the wrapper handed to onLoaded, linking the two both
                // ways.
                holder.adCallback = target;
                target.setUnitId(unitId);
                target.setAdStyle(adStyle);
                onLoaded(target);
            }

            @Override
            public void onAdLoadError(String message) {
                onFailed("onError :, Msg:" + message);
            }

            @Override
            public void onAdClick(Campaign campaign) {
                handleClicked();
            }

            @Override
            public void onLoggingImpression(int adSourceType) {
                onShown();
            }
        });
        handler.load();
    }
}
