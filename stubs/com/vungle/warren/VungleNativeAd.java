package com.vungle.warren;

import android.view.View;

/**
 * Stand-in for Vungle's native ad (ad services are not rebuilt here): what the code shows of a
 * loaded placement. Nothing in the code gets one from the SDK yet, so the stand-in serves none.
 */
public interface VungleNativeAd {
    View renderNativeView();
}
