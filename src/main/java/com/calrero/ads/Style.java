package com.calrero.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad format of one network: the name a waterfall entry or a position's support list gives
 * ("style"), which also picks the loader (AdLoadTask) and the banner size.
 */
public enum Style {
    unknown,
    admob_reward, admob_banner, admob_native,
    fb_reward, fb_interstitial, fb_banner, fb_native_banner,
    is_reward, is_interstitial,
    mtg_reward, mtg_banner, mtg_splash, mtg_native,
    vungle_reward, vungle_banner, vungle_native,
    adcolony_interstitial, adcolony_banner,
    unity_reward,
    applovin_native;

    public String getName() {
        return name();
    }

    public boolean isMtg() {
        return name().startsWith("mtg_");
    }

    /**
     * The style of that name, unknown for any other name.
     */
    public static Style getAdStyle(String name) {
        for (Style style : values()) {
            if (style.name().equals(name)) {
                return style;
            }
        }
        return unknown;
    }

    public static Iterable<Style> getAllFb() {
        return withPrefix("fb_");
    }

    public static Iterable<Style> getAllAdmob() {
        return withPrefix("admob_");
    }

    public static Iterable<Style> getAllUnity() {
        return withPrefix("unity_");
    }

    public static Iterable<Style> getAllApplovin() {
        return withPrefix("applovin_");
    }

    private static List<Style> withPrefix(String prefix) {
        List<Style> styles = new ArrayList<>();
        for (Style style : values()) {
            if (style.name().startsWith(prefix)) {
                styles.add(style);
            }
        }
        return styles;
    }

    /**
     * The size of a banner style's name; null for any other name (the caller keeps its default).
     */
    public static com.google.android.gms.ads.AdSize parseAdmobBannerSize(String name) {
        return getAdStyle(name) == admob_banner ? com.google.android.gms.ads.AdSize.BANNER : null;
    }

    public static com.facebook.ads.AdSize parseFbBannerSize(String name) {
        return getAdStyle(name) == fb_banner ? com.facebook.ads.AdSize.BANNER_HEIGHT_50 : null;
    }

    public static com.vungle.warren.AdConfig.AdSize parseVungleBannerSize(String name) {
        return getAdStyle(name) == vungle_banner ? com.vungle.warren.AdConfig.AdSize.BANNER : null;
    }

    public static com.adcolony.sdk.AdColonyAdSize parseAdColonyBannerSize(String name) {
        return getAdStyle(name) == adcolony_banner ? com.adcolony.sdk.AdColonyAdSize.BANNER : null;
    }

    /**
     * Mintegral's size code: 4 is its standard 320x50 banner, the one size the styles name.
     */
    public static int parseMintegralBannerSize(String name) {
        return 4;
    }
}
