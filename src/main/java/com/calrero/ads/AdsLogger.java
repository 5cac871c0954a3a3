/*
 * A second alias of AdLog that adds no members of its own.
 */
package com.calrero.ads;

public class AdsLogger extends AdLog {
}
