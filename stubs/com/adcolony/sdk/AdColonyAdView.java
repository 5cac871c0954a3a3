package com.adcolony.sdk;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * Stand-in for AdColony's banner view (ad services are not rebuilt here): a plain grey box of its
 * size that reports a tap as a click until it is destroyed.
 */
public class AdColonyAdView extends FrameLayout {
    private final AdColonyAdSize adSize;

    AdColonyAdView(Context context, AdColonyAdSize adSize, AdColonyAdViewListener listener) {
        super(context);
        this.adSize = adSize;
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (adSize.widthDp * density));
        setMinimumHeight((int) (adSize.heightDp * density));
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> listener.onClicked(this));
    }

    public AdColonyAdSize getAdSize() {
        return adSize;
    }

    /** Frees the banner: it takes no more taps. */
    public boolean destroy() {
        setOnClickListener(null);
        return true;
    }
}
