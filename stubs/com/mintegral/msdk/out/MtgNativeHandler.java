package com.mintegral.msdk.out;

import android.view.View;

import java.util.List;

/**
 * Stand-in for Mintegral's native ad handler (ad services are not rebuilt here). The code loads
 * no Mintegral native ad and listens to none, so registering views has nothing to report to and
 * releasing has nothing to free.
 */
public class MtgNativeHandler {
    public void registerView(View view, List<View> clickableViews, Campaign campaign) {
    }

    public void release() {
    }
}
