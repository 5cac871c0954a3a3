package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers of the Open Measurement pieces: a put that logs instead of throwing, and the test
 * whether a state equals the one published before.
 */
final class OmidValidator {
    private OmidValidator() {
    }

    static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            OmidLog.logError("JSONException during JSONObject.put for name [" + key + "]", e);
        }
    }

    /**
     * True when the state holds the same values as the last one (nothing to publish).
     */
    static boolean isSameState(JSONObject state, JSONObject last) {
        return state != null && last != null && state.toString().equals(last.toString());
    }
}
