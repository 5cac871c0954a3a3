package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Read side of an event's (or the referrer record's) key/value parameters.
 */
public class ImmutableParams {
    final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * The value as text, or null when the key is absent.
     */
    public synchronized String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public synchronized JSONObject toJson() {
        return new JSONObject(values);
    }
}
