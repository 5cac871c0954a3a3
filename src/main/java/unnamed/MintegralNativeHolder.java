/*
 * Wraps a NativeAdHolder with a native banner renderer; it is ready once its holder has a handler
 * attached, and destroy releases it before the base cleanup.
 */
package unnamed;

import androidx.annotation.NonNull;

public class MintegralNativeHolder extends AdWrapper<NativeAdHolder> {
    public MintegralNativeHolder(NativeAdHolder holder) {
        super(holder);
        this.renderer = new NativeBannerAdRenderer();
    }

    @Override
    public boolean isReady(@NonNull NativeAdHolder holder) {
        return holder.isHandlerAttached();
    }

    @Override
    public void destroy() {
        if (ad != null) {
            ad.release();
        }

        super.destroy();
    }
}
