package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for Audience Network's banner view (ad services are not rebuilt here). A load answers
 * onAdLoaded on the main looper, or onError for a placement id starting with "fail"; a loaded
 * banner is a plain grey strip of its height across the width and logs its impression once it is
 * on screen.
 */
public class AdView extends FrameLayout implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final AdSize adSize;
    private AdListener listener;
    private boolean loaded;
    private boolean impressed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /** A banner across the width: as wide as its parent allows. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            AdError error = AdError.forPlacement(placementId);
            if (error != null) {
                if (listener != null) listener.onError(this, error);
                return;
            }
            setMinimumHeight((int) (adSize.heightDp * getResources().getDisplayMetrics().density));
            setBackgroundColor(Color.LTGRAY);
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
            logImpression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        logImpression();
    }

    private void logImpression() {
        if (!loaded || impressed || !isAttachedToWindow()) return;
        impressed = true;
        main.post(() -> {
            if (listener != null) listener.onLoggingImpression(this);
        });
    }
}
