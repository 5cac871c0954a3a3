package com.calrero.fwk.utils;

/**
 * {@link DebugFlags#isSet(String)} under the name the cash code uses, e.g. isEnabled("abtest").
 */
public class FlagUtils {

    public static boolean isEnabled(String flag) {
        return DebugFlags.isSet(flag);
    }
}
