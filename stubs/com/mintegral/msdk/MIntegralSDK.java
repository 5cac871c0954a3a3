package com.mintegral.msdk;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for Mintegral's SDK object (ad services are not rebuilt here), got from
 * {@code MIntegralSDKFactory.getMIntegralSDK()}. The stand-in's ads need neither the app id nor
 * the app key, so starting it does nothing.
 */
public interface MIntegralSDK {
    /** The configuration that {@link #init} takes: the app id and the app key. */
    Map<String, String> getMTGConfigurationMap(String appId, String appKey);

    void init(Map<String, String> configuration, Context context);
}
