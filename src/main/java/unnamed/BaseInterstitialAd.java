package unnamed;

/**
 * Base of the ironSource loaders: a request needs the ironSource SDK on the class path.
 */
abstract class BaseInterstitialAd extends AdAdapterBase {
    @Override
    String getSdkClassName() {
        return "com.ironsource.mediationsdk.IronSource";
    }
}
