package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Audience Network's AdChoices badge (ad services are not rebuilt here): an empty
 * frame where the badge would be, since the stand-in's ads have no ad-choices page.
 */
public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context, NativeBannerAd ad, boolean expandable) {
        super(context);
    }
}
