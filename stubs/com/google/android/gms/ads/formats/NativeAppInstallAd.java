package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google Mobile Ads' app-install native ad class (ad services are not rebuilt here).
 * The code only checks that the class exists before it loads unified native ads.
 */
public abstract class NativeAppInstallAd extends NativeAd {
}
