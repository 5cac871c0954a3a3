package com.calrero.fwk.utils;

/**
 * {@link NetworkUtils} under the name the A/B fetcher uses.
 */
public class NetUtils extends NetworkUtils {
}
