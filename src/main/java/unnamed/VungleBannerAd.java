package unnamed;

import android.widget.FrameLayout;

import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

/**
 * A loaded Vungle banner. Its view is a frame that takes the SDK's banner once it is in the slot;
 * the SDK reports the banner's start, end and errors to the loader.
 */
public class VungleBannerAd extends AdHolder implements PlayAdCallback {
    private final VungleBannerLoader loader;
    private String unitId;
    private AdConfig.AdSize adSize;
    private VungleBanner banner;

    public VungleBannerAd(VungleBannerLoader loader) {
        super(new FrameLayout(loader.getContext()));
        this.loader = loader;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdSize(AdConfig.AdSize adSize) {
        this.adSize = adSize;
    }

    @Override
    void onShown() {
        if (banner == null) {
            banner = Banners.getBanner(unitId, adSize, this);
            if (banner != null) {
                ((FrameLayout) view).addView(banner);
            }
        }
    }

    /**
     * The banner is taken off the screen: the SDK ends it.
     */
    void destroy() {
        if (banner != null) {
            banner.destroyAd();
        }
    }

    @Override
    public void onAdStart(String id) {
        loader.onAdStart(id);
    }

    @Override
    public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
        loader.onFinished(id, completed, isCTAClicked);
    }

    @Override
    public void onError(String id, VungleException exception) {
        loader.onError(id, exception);
    }
}
