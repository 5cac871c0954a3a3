/*
 * Hands out one shared AdLoaders whatever context is given; each newLoader call builds a fresh
 * AdLoadConfig over the AdConfigManager singleton.
 */
package com.calrero.ads;

import android.content.Context;

import unnamed.AdLoadConfig;

/**
 * Makes the request builders of the loaders.
 */
public class AdLoaders {
    private static final AdLoaders INSTANCE = new AdLoaders();

    public static AdLoaders from(Context context) {
        return INSTANCE;
    }

    public AdLoadConfig newLoader() {
        return new AdLoadConfig(AdConfigManager.getInstance());
    }
}
