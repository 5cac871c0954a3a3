package com.facebook.ads;

/**
 * Stand-in for Audience Network's banner size (ad services are not rebuilt here): the banner
 * 50 dp high across the width, the one size the code names.
 */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
