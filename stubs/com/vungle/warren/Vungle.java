package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

/**
 * Stand-in for Vungle's SDK (ad services are not rebuilt here). Init needs an app id and answers
 * onSuccess (or onError without one); a load answers onAdLoad, or onError for a placement id
 * starting with "fail". Callbacks come on the main looper, as the SDK's do.
 */
public final class Vungle {
    private static boolean initialized;

    private Vungle() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void init(String appId, Context context, InitCallback callback) {
        post(() -> {
            if (appId == null || appId.isEmpty()) {
                callback.onError(new VungleException(2, "app id is missing"));
                return;
            }
            initialized = true;
            callback.onSuccess();
        });
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        post(() -> answerLoad(placementId, callback));
    }

    static void answerLoad(String placementId, LoadAdCallback callback) {
        if (placementId == null || placementId.startsWith("fail")) {
            callback.onError(placementId, new VungleException(1, "Placement " + placementId + " is not valid"));
        } else {
            callback.onAdLoad(placementId);
        }
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
