package com.calrero.fwk.utils;

/**
 * {@link ConfigUtils} under the name the analytics, A/B, share and ad code use.
 */
public class AnalyticsConfig extends ConfigUtils {
}
