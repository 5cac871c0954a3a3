/*
 * AdLog under another name; it declares nothing of its own.
 */
package com.calrero.ads;

public class AdsLog extends AdLog {
}
