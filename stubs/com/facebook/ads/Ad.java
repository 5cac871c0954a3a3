package com.facebook.ads;

/**
 * Stand-in for Audience Network's ad type (ad services are not rebuilt here): what every ad
 * passes to its listener. The code reads nothing from it.
 */
public interface Ad {
}
