package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google Mobile Ads' content native ad view class (ad services are not rebuilt here).
 * The code only checks that the class exists before it loads unified native ads.
 */
public abstract class NativeContentAdView {
}
