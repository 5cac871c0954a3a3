package unnamed;

/**
 * Hears a native ad's impression and clicks, and that it is ready to show (AppLovinNativeAdHolder).
 */
public interface NativeAdReadyListener extends NativeAdCallback {
    void onReady();
}
