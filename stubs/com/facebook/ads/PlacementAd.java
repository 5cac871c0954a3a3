package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Part of the Audience Network stand-in (ad services are not rebuilt here): what its full-screen
 * and native ads share. A load answers onAdLoaded on the main looper, or onError for a placement
 * id starting with "fail" (see {@link AdError}).
 */
abstract class PlacementAd<L extends AdListener> implements Ad {
    final Handler main = new Handler(Looper.getMainLooper());
    final String placementId;
    L listener;
    boolean loaded;

    PlacementAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            AdError error = AdError.forPlacement(placementId);
            loaded = error == null;
            if (listener == null) return;
            if (loaded) listener.onAdLoaded(this);
            else listener.onError(this, error);
        });
    }

    /** Plays the loaded ad through at once, telling the listener its events; false when none is loaded. */
    boolean play(Consumer<L> events) {
        if (!loaded) return false;
        loaded = false;
        main.post(() -> {
            if (listener != null) events.accept(listener);
        });
        return true;
    }
}
