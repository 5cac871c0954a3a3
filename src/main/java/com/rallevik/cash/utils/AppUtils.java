/*
 * Static helpers for the current time, the abtest flag and wiping a named SharedPreferences file.
 * getCurrentTime depends on the abtest flag: when the flag is on it uses the device clock,
 * otherwise it uses the server time of NtpClock.
 */
package com.rallevik.cash.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrero.fwk.utils.FlagUtils;
import com.calrero.fwk.utils.LogUtils;

import unnamed.NtpClock;

public class AppUtils {

    public static long getCurrentTime() {
        if (AppUtils.isAbTestEnabled()) {
            LogUtils.log("TimeTag", "测试环境下改为用本机时间做判断...");
            return System.currentTimeMillis();
        } else {
            return NtpClock.INSTANCE.getCurrentTimeMillis();
        }
    }

    public static boolean isAbTestEnabled() {
        return FlagUtils.isEnabled("abtest");
    }


    /**
     * Clear SharedPreferences by given it's name
     *
     * @param context
     * @param prefName
     */
    public static void clearSharedPreferences(Context context, String prefName) {

        SharedPreferences sp = context.getSharedPreferences(prefName,Context.MODE_PRIVATE);
        if (sp != null) {
            // apply clears the in-memory values at once and writes to disk in the background.
            sp.edit().clear().apply();
        }
    }

}
