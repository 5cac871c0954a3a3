package com.facebook.ads;

/**
 * Stand-in for Audience Network's native ad listener (ad services are not rebuilt here). The
 * stand-in's native ads have no media, so onMediaDownloaded is never called.
 */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
