/*
 * Writes OMID messages to the Android log under the OMIDLIB tag: info only when LogUtils reports
 * debug and the text is non-empty, errors in that case or whenever an exception is passed.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.calrero.fwk.utils.LogUtils;

public final class OmidLogger {

    public static void logInfo(String text) {
        if (LogUtils.isDebug() && !TextUtils.isEmpty(text)) {
            Log.i("OMIDLIB", text);
        }
    }

    public static void logError(String text, Exception exception) {
        if ((LogUtils.isDebug() && !TextUtils.isEmpty(text)) || exception != null) {
            Log.e("OMIDLIB", text, exception);
        }
    }
}
