package com.unity3d.ads;

import android.app.Activity;

/**
 * Stand-in for Unity Ads (ad services are not rebuilt here): the calls and types the code names.
 * The SDK reports a show's start and finish to the listener the app registers at initialization;
 * the code registers none yet (nothing calls an initialization), so a show has nobody to report
 * to and the stand-in's shows do nothing.
 */
public final class UnityAds {
    private UnityAds() {
    }

    /** The stand-in runs wherever the app does. */
    public static boolean isSupported() {
        return true;
    }

    public static void show(Activity activity) {
    }

    public static void show(Activity activity, String placementId) {
    }

    /** How a shown ad ended. */
    public enum FinishState {COMPLETED, SKIPPED}

    /** A placement's state; the code names the type only. */
    public enum PlacementState {}

    /** The kind of an SDK error; the code names the type only. */
    public enum UnityAdsError {}
}
