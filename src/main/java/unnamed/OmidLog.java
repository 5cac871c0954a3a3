package unnamed;

import android.util.Log;

/**
 * A class that helps developers interface to another client system by logging messages.
 */
public final class OmidLog {

    private static final String TAG = "OMIDLIB";

    /**
     * Log a message - should not contain sensitive data.
     */
    public static void log(String message) {
        // Intentionally does nothing.
    }


    /**
     * Logs only when an exception is given; with a null exception the message is dropped.
     */
    public static void logError(String message, Exception e) {
        if (e != null) {
            Log.e(TAG, message, e);
        }
    }

}
