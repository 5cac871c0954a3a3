/*
 * Sends each message or exception to LogUtils under the one tag below, at debug, info, warn or
 * error level; several of the names only forward to another.
 */
package unnamed;

import com.calrero.fwk.utils.LogUtils;

/**
 * The log of the engine vendor's analytics pieces (LogResponse, EventDatabase, DeviceUtils).
 */
final class ErrorLogger {
    private static final String TAG = "LogReport";

    static void debug(String message) {
        LogUtils.d(TAG, message);
    }

    static void logDebug(String message) {
        debug(message);
    }

    static void info(String message) {
        LogUtils.i(TAG, message);
    }

    static void warn(String message) {
        LogUtils.w(TAG, message);
    }

    static void logWarning(String message) {
        warn(message);
    }

    static void logError(String message) {
        LogUtils.e(TAG, message);
    }

    /**
     * log and logException both end here, so a change to error applies to them too.
     */
    static void error(Exception e) {
        LogUtils.e(TAG, e);
    }

    static void log(Exception e) {
        error(e);
    }

    static void logException(Exception e) {
        error(e);
    }
}
