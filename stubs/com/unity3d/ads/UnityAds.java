package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Unity Ads (ad services are not rebuilt here). It starts with a game id and the
 * listener it reports to (on the main looper, as the SDK does). A load makes the placement ready
 * (waiting, then ready), or reports an error for a placement id starting with "fail" or before
 * the start; a show plays a ready placement through at once (start, then finish as completed, or
 * as skipped for a placement id starting with "skip"); showing one that is not ready finishes it
 * with an error. Without a placement id the default placement "video" is meant.
 */
public final class UnityAds {
    private static final String DEFAULT_PLACEMENT = "video";
    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;
    private static boolean initialized;

    private UnityAds() {
    }

    /** The stand-in runs wherever the app does. */
    public static boolean isSupported() {
        return true;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
        initialized = gameId != null && !gameId.isEmpty();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void load(String placementId) {
        post(() -> {
            if (listener == null) return;
            if (!initialized) {
                listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "Unity Ads is not initialized");
            } else if (placementId == null || placementId.startsWith("fail")) {
                listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "No fill for placement " + placementId);
            } else {
                ready.add(placementId);
                if (listener instanceof IUnityAdsExtendedListener) {
                    ((IUnityAdsExtendedListener) listener).onUnityAdsPlacementStateChanged(placementId, PlacementState.WAITING, PlacementState.READY);
                }
                listener.onUnityAdsReady(placementId);
            }
        });
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity) {
        show(activity, DEFAULT_PLACEMENT);
    }

    public static void show(Activity activity, String placementId) {
        boolean wasReady = ready.remove(placementId);
        post(() -> {
            if (listener == null) return;
            if (wasReady) {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, placementId.startsWith("skip") ? FinishState.SKIPPED : FinishState.COMPLETED);
            } else {
                listener.onUnityAdsFinish(placementId, FinishState.ERROR);
            }
        });
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** How a shown ad ended. */
    public enum FinishState {ERROR, SKIPPED, COMPLETED}

    /** A placement's state. */
    public enum PlacementState {WAITING, READY}

    /** The kind of an SDK error. */
    public enum UnityAdsError {NOT_INITIALIZED, INVALID_ARGUMENT}
}
