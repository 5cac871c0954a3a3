package com.calrero.fwk.utils;

/**
 * {@link LogUtils} under the name that the sun code uses.
 */
public class TrackerUtils extends LogUtils {
}
