/*
 * Holds one error message with a timestamp in seconds. It saves, reads back, orders and deletes
 * that report as a JSON file through InstrumentUtility, and the file is named by the timestamp.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ErrorReport {

    @Nullable private Long timestamp;
    @Nullable private String errorMessage;
    private String fileName;


    public ErrorReport(String errorMessage) {
        // Seconds, not milliseconds, so two reports made within the same second get the same file
        // name.
        timestamp = System.currentTimeMillis() / 1000;
        this.errorMessage = errorMessage;
        // A timestamp of 42 gives "error_log_42.json".
        fileName = new StringBuffer().append("error_log_").append(timestamp).append(".json").toString();
    }

    public void save() {
        // Writes only when both the message and the timestamp are set.
        if (isValid()) {
            InstrumentUtility.writeFile(fileName, toString());
        }
    }

    public int compareByTimestamp(ErrorReport other) {
        if (timestamp == null) {
            // Sorts newest first: if this report's timestamp is larger, the result is negative. A
            // null timestamp here returns -1 even when other's is null too.
            return -1;
        } else if (other.timestamp == null) {
            return 1;
        } else {
            return other.timestamp.compareTo(timestamp);
        }
    }

    public ErrorReport(File file) {
        fileName = file.getName();
        // If the file cannot be read, both fields stay null and isValid returns false.
        final JSONObject object = InstrumentUtility.readFile(fileName, true);
        if (object != null) {
            // A file without "timestamp" still gets 0, which is not null. A file without
            // "error_message" gets null, so isValid fails.
            timestamp = object.optLong("timestamp", 0);
            errorMessage = object.optString("error_message", null);
        }
    }

    @Nullable public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            if (timestamp != null) {
                result.put("timestamp", timestamp);
            }
            result.put("error_message", errorMessage);
            return result;
        } catch (JSONException ex) {
            // A null here also makes toString return null.
            return null;
        }

    }

    @Override
    @Nullable
    public String toString() {
        JSONObject json = toJson();
        if (json == null) {
            return null;
        }
        return json.toString();
    }


    public boolean isValid() {
        return errorMessage != null && timestamp != null;
    }


    public void delete() {
        InstrumentUtility.deleteFile(fileName);
    }
}
