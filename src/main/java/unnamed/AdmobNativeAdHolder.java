/*
 * Pairs one native ad with the loader that produced it, so the ad can be destroyed and the loader
 * asked to reload.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Holds a native ad for notifying {@link AdmobNativeLoader} to reload
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AdmobNativeAdHolder {

    private AdmobNativeLoader callback;
    private UnifiedNativeAd nativeAd;

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public AdmobNativeAdHolder(AdmobNativeLoader callback, UnifiedNativeAd unifiedNativeAd) {
        this.callback = callback;
        this.nativeAd = unifiedNativeAd;
    }

    /**
     * The field is set to null after destroying, so repeat calls do nothing and getNativeAd then
     * returns null.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void destroyAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = null;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    /**
     * Does nothing when no loader was given.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void notifyCallback() {
        if (callback != null)
            callback.reload();
    }
}
