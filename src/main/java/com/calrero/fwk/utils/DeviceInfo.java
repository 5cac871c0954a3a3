package com.calrero.fwk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Device ids for the common event properties. Each reader answers "" when the id cannot be had
 * (no READ_PHONE_STATE, no SIM, no Play services).
 */
public class DeviceInfo {

    public static String readImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    public static String readImei(Context context) {
        return unnamed.DeviceUtils.getImei(context);
    }

    /**
     * The advertising id last fetched; the first read starts the fetch and answers "".
     */
    public static String readGoogleAid(Context context) {
        String id = AdvertisingIdUtils.getStoredId(context);
        if (id == null) {
            AdvertisingIdUtils.fetch(context, null);
            return "";
        }
        return id;
    }

    /**
     * A random UUID made on the first read and kept for the life of the install.
     */
    public static synchronized String readUuid(Context context) {
        SharedPrefs prefs = PrefsFactory.getPrefs(context, "fwk_device");
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.putString("uuid", uuid);
        }
        return uuid;
    }
}
