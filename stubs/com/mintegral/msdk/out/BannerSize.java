package com.mintegral.msdk.out;

/**
 * Stand-in for Mintegral's banner size (ad services are not rebuilt here): a size type and its
 * width and height in dp.
 */
public class BannerSize {
    final int type;
    final int widthDp;
    final int heightDp;

    public BannerSize(int type, int widthDp, int heightDp) {
        this.type = type;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
