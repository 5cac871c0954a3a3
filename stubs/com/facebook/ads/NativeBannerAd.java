package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Audience Network's native banner ad (ad services are not rebuilt here). A load
 * answers onAdLoaded on the main looper, or onError for a placement id starting with "fail". The
 * loaded ad's text names it as a test ad of its placement. Registering views for interaction
 * logs one impression and makes each clickable view report a click; unregistering undoes that.
 */
public class NativeBannerAd extends PlacementAd<NativeAdListener> {
    private final List<View> registeredViews = new ArrayList<>();
    private boolean impressed;

    public NativeBannerAd(Context context, String placementId) {
        super(placementId);
    }

    public String getAdvertiserName() {
        return loaded ? "Test ad" : null;
    }

    public String getAdBodyText() {
        return loaded ? placementId : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    public void registerViewForInteraction(View view, MediaView iconView, List<View> clickableViews) {
        unregisterView();
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> main.post(() -> {
                if (listener != null) listener.onAdClicked(this);
            }));
            registeredViews.add(clickable);
        }
        if (impressed) return;
        impressed = true;
        main.post(() -> {
            if (listener != null) listener.onLoggingImpression(this);
        });
    }

    public void unregisterView() {
        for (View view : registeredViews) view.setOnClickListener(null);
        registeredViews.clear();
    }
}
