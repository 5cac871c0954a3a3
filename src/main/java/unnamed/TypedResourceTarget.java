package unnamed;

import androidx.annotation.NonNull;

/**
 * Readiness depends on whether the holder's handler is attached.
 */
public class TypedResourceTarget extends AdWrapper<NativeAdHolder> {
    public TypedResourceTarget(NativeAdHolder a) {
        super(a);
        this.renderer = new NativeBannerAdRenderer();
    }

    @Override
    public boolean isReady(@NonNull NativeAdHolder aipAd) {
        return aipAd.isHandlerAttached();
    }

    @Override
    public void destroy() {
        // Releases the holder before the base cleanup runs.
        if (ad != null) {
            ad.release();
        }

        super.destroy();
    }
}
