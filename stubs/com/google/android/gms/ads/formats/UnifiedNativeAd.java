package com.google.android.gms.ads.formats;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Mobile Ads' unified native ad (ad services are not rebuilt here). It holds
 * the text its loader gave it and no images, icon, store, advertiser or rating. Once bound to a
 * {@link UnifiedNativeAdView} it reports one impression to its loader's listener, and a tap on the
 * call-to-action view reports a click; both on the main looper.
 */
public abstract class UnifiedNativeAd extends NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private AdListener listener;
    private boolean impressed;

    protected UnifiedNativeAd(String headline, String body, String callToAction, AdListener listener) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.listener = listener;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getStore() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public List<NativeAd.Image> getImages() {
        return Collections.emptyList();
    }

    public void destroy() {
        listener = null;
    }

    void recordImpression() {
        if (impressed) return;
        impressed = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdImpression();
        });
    }

    void recordClick() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdClicked();
        });
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
