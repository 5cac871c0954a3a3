package com.vungle.warren;

import android.app.ActivityThread;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Vungle's SDK (ad services are not rebuilt here). Init needs an app id and answers
 * onSuccess (or onError without one); a load answers onAdLoad, or onError for a placement id
 * starting with "fail", and leaves the placement playable. A playable placement's native ad is a
 * plain dark box that plays through once rendered: start, then end as watched to the end; one
 * that is not playable reports onError. Callbacks come on the main looper, as the SDK's do.
 */
public final class Vungle {
    private static boolean initialized;
    private static final Set<String> playable = new HashSet<>();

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
            playable.add(placementId);
            callback.onAdLoad(placementId);
        }
    }

    /** The app's context, where the SDK makes its views. */
    static Context context() {
        return ActivityThread.currentApplication();
    }

    public static boolean canPlayAd(String placementId) {
        return playable.contains(placementId);
    }

    /** Takes the placement's loaded ad; false (and onError) when none is loaded. */
    static boolean take(String placementId, PlayAdCallback callback) {
        if (playable.remove(placementId)) return true;
        post(() -> callback.onError(placementId, new VungleException(10, "Placement " + placementId + " is not playable")));
        return false;
    }

    public static VungleNativeAd getNativeAd(String placementId, PlayAdCallback callback) {
        if (!take(placementId, callback)) return null;
        return new VungleNativeAd() {
            private boolean finished;

            @Override
            public View renderNativeView() {
                View view = new View(context());
                view.setBackgroundColor(Color.DKGRAY);
                post(() -> {
                    if (finished) return;
                    callback.onAdStart(placementId);
                    callback.onAdEnd(placementId, true, false);
                });
                return view;
            }

            @Override
            public void finishDisplayingAd() {
                finished = true;
            }
        };
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
