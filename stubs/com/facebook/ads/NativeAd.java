package com.facebook.ads;

/**
 * Stand-in for Audience Network's native ad class (ad services are not rebuilt here). The code
 * checks that the class exists and keeps a field of this type; it loads native banners
 * ({@link NativeBannerAd}) only.
 */
public class NativeAd implements Ad {
    private NativeAd() {
    }
}
