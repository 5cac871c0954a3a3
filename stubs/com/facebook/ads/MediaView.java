package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Audience Network's media view (ad services are not rebuilt here): a frame in the
 * app's native ad layout. The stand-in's ads carry no media, so the media's size is the view's
 * own, and fitting the view to it keeps the view as it is laid out.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public int getMediaWidth() {
        return getWidth();
    }

    public int getMediaHeight() {
        return getHeight();
    }
}
