package unnamed;

/**
 * Hears a native ad's impression and clicks (NativeAdHolder3).
 */
public interface NativeAdCallback {
    void onImpression();

    void onClick();
}
