package com.calrero.ads;

import android.content.Context;

import com.calrero.fwk.utils.AnalyticsConfig;

import unnamed.AppContextHolder;

/**
 * The ad framework's settings: its context and the config section ad_&lt;productId&gt;.
 */
public class AdConfigManager {
    private static AdConfigManager instance;

    public static synchronized AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    public Context getContext() {
        return AppContextHolder.getContext();
    }

    /**
     * The A/B config id whose AdCtrlBean says whether ad requests get a wrapped context
     * ("replace_context_id"); 0 when none is configured.
     */
    public int getReplaceContextId() {
        Context context = getContext();
        return AnalyticsConfig.getJsonConfig(context, "ad_" + AnalyticsConfig.getProductId(context)).optInt("replace_context_id");
    }
}
