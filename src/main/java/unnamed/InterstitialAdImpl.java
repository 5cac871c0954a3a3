package unnamed;

/**
 * Shows a full-screen position's ads.
 */
public class InterstitialAdImpl extends AdShowHelper {
    InterstitialAdImpl(AdController host) {
        super(host);
    }
}
