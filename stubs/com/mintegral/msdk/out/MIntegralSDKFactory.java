package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mintegral.msdk.MIntegralSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Mintegral's SDK factory (ad services are not rebuilt here): the one SDK object of
 * the process. The stand-in's ad handlers and banner views know every ad unit id except those
 * starting with "fail": a load of one of those fails. They answer on the main looper.
 */
public final class MIntegralSDKFactory {
    private static final MIntegralSDK sdk = new MIntegralSDK() {
        @Override
        public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
            Map<String, String> map = new HashMap<>();
            map.put("appId", appId);
            map.put("appKey", appKey);
            return map;
        }

        @Override
        public void init(Map<String, String> configuration, Context context) {
            // Nothing to start: the stand-in's ads need neither the app id nor the key.
        }
    };

    private MIntegralSDKFactory() {
    }

    public static MIntegralSDK getMIntegralSDK() {
        return sdk;
    }

    static boolean isUnknownUnit(String unitId) {
        return unitId == null || unitId.startsWith("fail");
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
