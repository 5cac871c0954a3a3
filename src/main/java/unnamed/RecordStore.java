package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Every stored coin bill, archived or not, as the records that RecordManager totals.
 */
public class RecordStore {
    private static RecordStore instance;
    private final BillDatabase database;

    private RecordStore(Context context) {
        database = BillDatabase.getInstance(context);
    }

    public static synchronized RecordStore getInstance(Context context) {
        if (instance == null) {
            instance = new RecordStore(context);
        }
        return instance;
    }

    /**
     * Oldest first; at most limit records, all for 0.
     */
    public List<SunRecord> queryRecords(int limit) {
        return new ArrayList<SunRecord>(database.query(null, null, "createTime ASC", limit));
    }
}
