/*
 * Pairs a Facebook NativeAd with a callback and forwards impressions and clicks to it, doing
 * nothing when the callback is null; both forwarding methods are restricted to the library group.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import com.facebook.ads.NativeAd;

public class FacebookNativeAdHolder {
    public NativeAd nativeAd;
    NativeAdCallback listener;

    public FacebookNativeAdHolder(NativeAdCallback listener, NativeAd ad) {
        this.nativeAd = ad;
        this.listener = listener;
    }


    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public void onAdImpression() {
        if (listener != null) {
            listener.onImpression();
        }
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public void onAdClick() {
        if (listener != null) {
            listener.onClick();
        }
    }
}
