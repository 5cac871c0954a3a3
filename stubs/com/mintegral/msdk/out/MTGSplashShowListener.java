package com.mintegral.msdk.out;

/**
 * Stand-in for Mintegral's splash show listener (ad services are not rebuilt here).
 */
public interface MTGSplashShowListener {
    void onAdClicked();

    void onAdTick(long millisUntilFinished);

    void onDismiss(int type);

    void onShowFailed(String message);

    void onShowSuccessed();
}
