package unnamed;

import com.mintegral.msdk.out.MTGBannerView;

/**
 * A loaded Mintegral banner view and its size in dp, centred in the slot by AdViewRenderer; the
 * view logs its own impression once on screen.
 */
public class BannerAd extends AdWrapper<AdHolder> {
    public int width;
    public int height;

    public BannerAd(MTGBannerView view) {
        super(new AdHolder(view));
        presenter = new AdViewRenderer();
    }
}
