package com.calrero.fwk.utils;

/**
 * {@link LogUtils} under the name that the ad loaders uses.
 */
public class AppLog extends LogUtils {
}
