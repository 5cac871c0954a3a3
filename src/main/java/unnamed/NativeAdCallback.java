package unnamed;

/**
 * Hears a native ad's impression and clicks (FacebookNativeAdHolder).
 */
public interface NativeAdCallback {
    void onImpression();

    void onClick();
}
