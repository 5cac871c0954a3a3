package com.adcolony.sdk;

/**
 * Stand-in for AdColony's banner size (ad services are not rebuilt here): the standard banner,
 * 320 x 50 dp, the one size the code names.
 */
public final class AdColonyAdSize {
    public static final AdColonyAdSize BANNER = new AdColonyAdSize(320, 50);

    final int widthDp;
    final int heightDp;

    private AdColonyAdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
