package com.calrero.fwk.utils;

import android.content.Context;

/**
 * The user as the cash-out page shows them.
 */
public class UserUtils {

    /**
     * The code that tells this user apart when they contact support: the device id.
     */
    public static String getUserCode(Context context) {
        return DeviceUtils.getDeviceId(context);
    }
}
