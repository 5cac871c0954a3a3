package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google Mobile Ads' native ad options (ad services are not rebuilt here). The one
 * option the code sets concerns image assets, which the stand-in's ads do not have.
 */
public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public Builder setReturnUrlsForImageAssets(boolean returnUrls) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
