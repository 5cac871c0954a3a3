package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' unified native ad view (ad services are not rebuilt here). The
 * app binds the ad's assets into its own views and registers them here; the stand-in keeps the
 * call-to-action view, which reports a click when tapped, and counts the impression when the ad
 * is set. The other asset views only feed the ad service's own checks, which are not rebuilt.
 */
public class UnifiedNativeAdView extends FrameLayout {
    private View callToActionView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setMediaView(MediaView mediaView) {
    }

    public void setImageView(View view) {
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setStoreView(View view) {
    }

    public void setAdvertiserView(View view) {
    }

    public void setStarRatingView(View view) {
    }

    public void setIconView(View view) {
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        if (callToActionView != null) callToActionView.setOnClickListener(v -> ad.recordClick());
        ad.recordImpression();
    }
}
