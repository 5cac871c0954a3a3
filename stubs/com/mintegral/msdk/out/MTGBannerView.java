package com.mintegral.msdk.out;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * Stand-in for Mintegral's banner view (ad services are not rebuilt here). A load answers
 * onLoadSuccessed on the main looper, or onLoadFailed for an ad unit id starting with "fail"; a
 * loaded banner is a plain grey box of its size that logs its impression once it is on screen and
 * reports a tap as a click. It shows one ad: no refresh, no close button.
 */
public class MTGBannerView extends FrameLayout {
    private BannerSize bannerSize;
    private String unitId;
    private BannerAdListener listener;
    private boolean loaded;
    private boolean impressed;

    public MTGBannerView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (loaded && listener != null) listener.onClick();
        });
    }

    public void init(BannerSize bannerSize, String placementId, String unitId) {
        this.bannerSize = bannerSize;
        this.unitId = unitId;
    }

    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        MIntegralSDKFactory.post(() -> {
            if (MIntegralSDKFactory.isUnknownUnit(unitId)) {
                if (listener != null) listener.onLoadFailed("no ads available");
                return;
            }
            if (bannerSize != null) {
                float density = getResources().getDisplayMetrics().density;
                setMinimumWidth((int) (bannerSize.widthDp * density));
                setMinimumHeight((int) (bannerSize.heightDp * density));
            }
            setBackgroundColor(Color.LTGRAY);
            loaded = true;
            if (listener != null) listener.onLoadSuccessed();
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
        MIntegralSDKFactory.post(() -> {
            if (listener != null) listener.onLogImpression();
        });
    }
}
