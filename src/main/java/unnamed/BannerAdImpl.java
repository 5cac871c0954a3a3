package unnamed;

/**
 * Shows a banner position's ads in the container bound to it.
 */
public class BannerAdImpl extends AdShowHelper {
    BannerAdImpl(AdController host) {
        super(host);
    }
}
