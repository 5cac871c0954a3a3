package com.calrero.fwk.utils;

/**
 * {@link LogUtils} under the name that the ad, A/B and attribution code uses.
 */
public class Logger extends LogUtils {
}
