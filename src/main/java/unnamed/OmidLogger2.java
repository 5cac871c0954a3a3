package unnamed;

import android.util.Log;

/**
 * Logger for OMID messages and errors.
 */
public final class OmidLogger2 {
    /**
     * Ignores the message.
     *
     * @param message message to log
     */
    public static void log(String message) {
    }

    /**
     * Log an exception with a description.
     *
     * @param message Description of the exception
     * @param exception The exception that was thrown
     */
    public static void logError(String message, Exception exception) {
        // Messages without an exception are dropped; nothing is logged for them.
        if (null != exception) {
          Log.e("OMIDLIB", message, exception);
        }
    }
}
