package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' banner view (ad services are not rebuilt here). A load answers
 * onAdLoaded on the main looper, or onAdFailedToLoad(3) for an ad unit id starting with "fail";
 * a loaded banner is a plain grey box of its size and reports onAdImpression once it is on screen.
 */
public class AdView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdSize adSize = AdSize.BANNER;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;
    private boolean impressed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        main.post(() -> {
            if (AdRequest.isUnknownUnit(adUnitId)) {
                if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            setMinimumWidth((int) (adSize.widthDp * density));
            setMinimumHeight((int) (adSize.heightDp * density));
            setBackgroundColor(Color.LTGRAY);
            loaded = true;
            if (adListener != null) adListener.onAdLoaded();
            reportImpression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpression();
    }

    private void reportImpression() {
        if (!loaded || impressed || !isAttachedToWindow()) return;
        impressed = true;
        main.post(() -> {
            if (adListener != null) adListener.onAdImpression();
        });
    }
}
