package com.vungle.warren;

import android.view.View;

/**
 * Stand-in for Vungle's native ad (ad services are not rebuilt here): a loaded placement that
 * plays in a view of the app's layout, got from {@link Vungle#getNativeAd}.
 */
public interface VungleNativeAd {
    View renderNativeView();

    void finishDisplayingAd();
}
