package com.calrero.ads;

import android.content.Context;

import unnamed.AdConfig4;

/**
 * Makes the request builders of the loaders.
 */
public class AdLoaders {
    private static final AdLoaders INSTANCE = new AdLoaders();

    public static AdLoaders from(Context context) {
        return INSTANCE;
    }

    public AdConfig4 newLoader() {
        return new AdConfig4(AdConfigManager.getInstance());
    }
}
