package com.vungle.warren;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * Stand-in for Vungle's banner view (ad services are not rebuilt here), got from
 * {@link Banners#getBanner}: a plain grey box of its size. Once on screen it reports its start; a
 * tap is remembered and reported with its end, when the banner is destroyed.
 */
public class VungleBanner extends FrameLayout {
    private final String placementId;
    private final PlayAdCallback callback;
    private boolean started;
    private boolean clicked;
    private boolean ended;

    VungleBanner(Context context, String placementId, PlayAdCallback callback) {
        super(context);
        this.placementId = placementId;
        this.callback = callback;
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (320 * density));
        setMinimumHeight((int) (50 * density));
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> clicked = true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) return;
        started = true;
        Vungle.post(() -> callback.onAdStart(placementId));
    }

    public void destroyAd() {
        if (ended) return;
        ended = true;
        if (getParent() instanceof android.view.ViewGroup) ((android.view.ViewGroup) getParent()).removeView(this);
        Vungle.post(() -> callback.onAdEnd(placementId, started, clicked));
    }
}
