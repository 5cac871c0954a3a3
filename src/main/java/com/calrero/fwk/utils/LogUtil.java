package com.calrero.fwk.utils;

/**
 * {@link LogUtils} under the name that the coin-bill and share code uses.
 */
public class LogUtil extends LogUtils {
}
