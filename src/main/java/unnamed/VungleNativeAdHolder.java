package unnamed;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleNativeAd;
import com.vungle.warren.error.VungleException;

/**
 * A loaded Vungle placement, played as a native ad in the app's layout (VungleAdPresenter). The
 * SDK reports its start, end and errors to the loader.
 */
public class VungleNativeAdHolder implements PlayAdCallback {
    private final VungleAdLoader loader;
    private String placementId;
    private VungleNativeAd nativeAd;

    public VungleNativeAdHolder(VungleAdLoader loader) {
        this.loader = loader;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * The placement's ad, got from the SDK on first use; null when it cannot play.
     */
    public VungleNativeAd getNativeAd() {
        if (nativeAd == null) {
            nativeAd = Vungle.getNativeAd(placementId, this);
        }
        return nativeAd;
    }

    public boolean isReady() {
        return nativeAd != null || Vungle.canPlayAd(placementId);
    }

    public void releaseAd() {
        if (nativeAd != null) {
            nativeAd.finishDisplayingAd();
        }
    }

    @Override
    public void onAdStart(String id) {
        loader.onAdStart(id);
    }

    @Override
    public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
        loader.onAdFinished(id, completed, isCTAClicked);
    }

    @Override
    public void onError(String id, VungleException exception) {
        loader.onVungleError(id, exception);
    }
}
