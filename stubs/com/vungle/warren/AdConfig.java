package com.vungle.warren;

/**
 * Stand-in for Vungle's ad configuration (ad services are not rebuilt here): only its banner
 * size type, with the one size the code names.
 */
public final class AdConfig {
    private AdConfig() {
    }

    public enum AdSize {BANNER}
}
