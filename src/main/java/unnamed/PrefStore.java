package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences of the engine vendor's analytics pieces: session_id, session_save_time, ccid,
 * uid.
 */
final class PrefStore {
    private final SharedPreferences preferences;

    PrefStore(Context context) {
        preferences = context.getSharedPreferences("log_report", Context.MODE_PRIVATE);
    }

    String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
