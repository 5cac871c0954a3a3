package unnamed;

import android.content.Context;

import com.calrero.fwk.utils.SharedPrefs;

/**
 * The preferences of the engine vendor's analytics pieces: session_id, session_save_time, ccid,
 * uid.
 */
final class PrefStore extends SharedPrefs {

    PrefStore(Context context) {
        super(context.getSharedPreferences("log_report", Context.MODE_PRIVATE));
    }
}
