package com.mintegral.msdk.out;

/**
 * Stand-in for Mintegral's splash load listener (ad services are not rebuilt here).
 */
public interface MTGSplashLoadListener {
    void onLoadFailed(String message, int requestType);

    void onLoadSuccessed(int requestType);
}
