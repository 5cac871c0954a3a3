package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' banner size (ad services are not rebuilt here): the standard
 * banner, 320 x 50 dp, the one size the code names.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
