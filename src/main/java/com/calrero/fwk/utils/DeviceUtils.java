package com.calrero.fwk.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The ids the framework gives this device.
 */
public class DeviceUtils {

    public interface IdCallback {
        void onResult(String id);
    }

    /**
     * ANDROID_ID, or the install's own UUID where the system gives none.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(androidId) ? DeviceInfo.readUuid(context) : androidId;
    }

    /**
     * Asks for the advertising id; the callback gets it on a worker thread, "" when there is none.
     */
    public static void requestId(Context context, IdCallback callback) {
        AdvertisingIdUtils.fetch(context, callback);
    }

    /**
     * The user allows personalised ads: an advertising id is known and ad tracking is not limited.
     */
    public static boolean isAdGranted(Context context) {
        return AdvertisingIdUtils.isTrackingAllowed(context);
    }
}
