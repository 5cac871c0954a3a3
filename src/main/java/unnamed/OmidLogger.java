package unnamed;

import android.text.TextUtils;
import android.util.Log;

public final class OmidLogger {

    public static void logInfo(String text) {
        if (OmidDebug.enabled && !TextUtils.isEmpty(text)) {
            Log.i("OMIDLIB", text);
        }
    }

    public static void logError(String text, Exception exception) {
        // A non-null exception is logged even when debug is off or the text is empty.
        if ((OmidDebug.enabled && !TextUtils.isEmpty(text)) || exception != null) {
            Log.e("OMIDLIB", text, exception);
        }
    }
}
