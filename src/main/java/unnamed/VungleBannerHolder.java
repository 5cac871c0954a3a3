package unnamed;

/**
 * A loaded Vungle banner, centred in the slot by AdViewRenderer.
 */
public class VungleBannerHolder extends AdWrapper<VungleBannerAd> {
    public VungleBannerHolder(VungleBannerAd ad) {
        super(ad);
        presenter = new AdViewRenderer();
    }

    @Override
    public void close() {
        super.close();
        ad.destroy();
    }
}
