package unnamed;

import com.facebook.ads.AdView;

/**
 * A loaded Facebook banner view, centred in the slot by AdViewRenderer; the view logs its own
 * impression once on screen.
 */
public class FacebookBannerResult extends AdWrapper<AdHolder> {
    public FacebookBannerResult(AdView adView) {
        super(new AdHolder(adView));
        presenter = new AdViewRenderer();
    }
}
