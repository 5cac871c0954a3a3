package com.calrero.fwk.analy.task;

/**
 * How soon a queued event goes up: common (with the other events of the next few seconds), now,
 * or lazy (with the next upload that something else starts).
 */
public enum ReportMode {
    common, now, lazy
}
