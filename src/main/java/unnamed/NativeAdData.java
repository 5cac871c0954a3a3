package unnamed;

import com.facebook.ads.NativeBannerAd;

/**
 * A loaded Facebook native banner, rendered by NativeBannerRenderer into a CombinationAdLayout.
 */
public class NativeAdData extends AdWrapper<NativeBannerAd> {
    public NativeAdData(NativeBannerAd ad) {
        super(ad);
        renderer = new NativeBannerRenderer();
    }
}
