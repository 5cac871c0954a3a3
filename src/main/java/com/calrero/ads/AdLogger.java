/*
 * Adds print, which logs a message under the tag AdsAPI through the inherited log.
 */
package com.calrero.ads;

public class AdLogger extends AdLog {
    public static void print(String message) {
        log("AdsAPI", message);
    }
}
