package com.mintegral.msdk.out;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Mintegral's native ad handler (ad services are not rebuilt here). A load answers
 * one campaign on the main looper (its app name "Test app", its description the ad unit id, its
 * call to action "Install", no images), or onAdLoadError for an ad unit id starting with "fail".
 * Registering a campaign's view logs its impression; a tap on a registered clickable view is the
 * campaign's click. Releasing drops the listener.
 */
public class MtgNativeHandler {
    private static final int ADSOURCE_TYPE_MTG = 1;
    private static final int TEMPLATE_BIG_IMAGE = 2;

    private final String unitId;
    private NativeListener.NativeAdListener listener;

    public MtgNativeHandler(Map<String, Object> properties, Context context) {
        this.unitId = (String) properties.get("unit_id");
    }

    /** The properties a handler of this placement and ad unit is made with. */
    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("placement_id", placementId);
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        MIntegralSDKFactory.post(() -> {
            if (listener == null) return;
            if (MIntegralSDKFactory.isUnknownUnit(unitId)) {
                listener.onAdLoadError("no ads available");
                return;
            }
            listener.onAdLoaded(Collections.singletonList(new Campaign() {
                public String getIconUrl() { return null; }
                public String getAppName() { return "Test app"; }
                public String getAppDesc() { return unitId; }
                public String getAdCall() { return "Install"; }
                public String getImageUrl() { return null; }
            }), TEMPLATE_BIG_IMAGE);
        });
    }

    public void registerView(View view, List<View> clickableViews, Campaign campaign) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> {
                if (listener != null) listener.onAdClick(campaign);
            });
        }
        MIntegralSDKFactory.post(() -> {
            if (listener != null) listener.onLoggingImpression(ADSOURCE_TYPE_MTG);
        });
    }

    public void release() {
        listener = null;
    }
}
