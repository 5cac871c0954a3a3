package com.calrero.fwk.utils;

/**
 * {@link PrefsFactory} under the name the start and cash code use.
 */
public class PrefsUtils extends PrefsFactory {
}
