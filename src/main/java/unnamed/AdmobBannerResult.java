package unnamed;

/**
 * A loaded AdMob banner, shown by AdMobBannerAd.
 */
public class AdmobBannerResult extends AdWrapper<AdmobBannerHolder> {
    public AdmobBannerResult(AdmobBannerHolder holder) {
        super(holder);
        presenter = new AdMobBannerAd();
    }
}
