package com.mintegral.msdk.out;

/**
 * Stand-in for Mintegral's banner listener (ad services are not rebuilt here). The stand-in
 * banner has no close button and opens no full screen, so it reports only load, impression and
 * click.
 */
public interface BannerAdListener {
    void closeFullScreen();

    void onClick();

    void onCloseBanner();

    void onLeaveApp();

    void onLoadFailed(String message);

    void onLoadSuccessed();

    void onLogImpression();

    void showFullScreen();
}
