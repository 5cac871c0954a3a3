package com.calrero.fwk.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a store link.
 */
public class MarketUtils {
    static final String GOOGLE_PLAY = "com.android.vending";

    /**
     * Opens url in the Google Play app when googlePlay is set and the app is installed, else in
     * whatever handles the link (a browser). Works from any context. Returns false when nothing
     * can open it.
     */
    public static boolean openMarket(Context context, String url, boolean googlePlay) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (googlePlay && PackageUtils.isInstalled(context, GOOGLE_PLAY)) {
            intent.setPackage(GOOGLE_PLAY);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            if (intent.getPackage() == null) {
                return false;
            }
            return openMarket(context, url, false);
        }
    }
}
