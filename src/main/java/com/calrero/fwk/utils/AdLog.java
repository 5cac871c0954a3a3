package com.calrero.fwk.utils;

/**
 * {@link LogUtils} under the name that the ad layer uses.
 */
public class AdLog extends LogUtils {
}
