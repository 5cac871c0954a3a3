package com.calrero.ads;

/**
 * The ad framework's log (the statics of com.calrero.fwk.utils.LogUtils); AdsLog, AdLogger and
 * AdsLogger are the same.
 */
public class AdLog extends com.calrero.fwk.utils.AdLog {
}
