package com.mintegral.msdk.out;

/**
 * Stand-in for Mintegral's native ad campaign (ad services are not rebuilt here): the assets the
 * code binds into its native layout. The code loads no Mintegral native ad, so the stand-in serves
 * none.
 */
public interface Campaign {
    String getIconUrl();

    String getAppName();

    String getAppDesc();

    String getAdCall();

    String getImageUrl();
}
