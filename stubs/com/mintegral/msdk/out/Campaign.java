package com.mintegral.msdk.out;

/**
 * Stand-in for Mintegral's native ad campaign (ad services are not rebuilt here): the assets the
 * code binds into its native layout, as {@link MtgNativeHandler}'s load answers them.
 */
public interface Campaign {
    String getIconUrl();

    String getAppName();

    String getAppDesc();

    String getAdCall();

    String getImageUrl();
}
