/*
 * Maps TaskRecords to and from rows of the DBTable4CoinBill table through the inherited database
 * helper. Writes go through toValues, and every read goes through query and fromCursor, so a
 * column change must be made in both mapping methods. The lookup methods differ only in their
 * selection. The whole process shares one instance.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The coin bills in sun_coin_bill.db (table DBTable4CoinBill, made by CoinBillDbHelper), read and
 * written as TaskRecords. Values go into the SQL as parameters.
 */
class BillDatabase extends BaseDao<TaskRecord> {
    /**
     * Built from the context of the first getInstance call; later calls ignore their context.
     */
    private static BillDatabase instance;

    private BillDatabase(Context context) {
        super(context);
    }

    static synchronized BillDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new BillDatabase(context);
        }
        return instance;
    }

    @Override
    public String getTableName() {
        return "DBTable4CoinBill";
    }

    /**
     * Bills not archived yet, that is still to be sent to the sun app, oldest first; at most
     * limit of them, all for 0.
     */
    List<TaskRecord> queryRecords(int limit) {
        return query("archived = ?", new String[]{"0"}, "createTime ASC", limit);
    }

    /**
     * Writes the record and gives it its row id; returns the id, -1 when the row was not written.
     */
    long insert(TaskRecord record) {
        long id = database.insert(getTableName(), toValues(record));
        // Only a non-negative id reaches the record, so a failed write leaves the record's dbId
        // unchanged.
        if (id >= 0) {
            record.dbId = id;
        }
        return id;
    }

    List<TaskRecord> queryByTask(String packageName, int type, int taskId) {
        // No sort order and a limit of 0, so every matching row comes back in the database's own
        // order.
        return query("package_name = ? AND task_type = ? AND task_id = ?",
                new String[]{packageName, String.valueOf(type), String.valueOf(taskId)}, null, 0);
    }

    List<TaskRecord> queryByDay(String packageName, int type, int taskId, int year, int month, int day) {
        // Matches the create_year, create_month and create_day fields that toValues stored, not
        // createTime.
        return query("package_name = ? AND task_type = ? AND task_id = ? AND create_year = ? AND create_month = ? AND create_day = ?",
                new String[]{packageName, String.valueOf(type), String.valueOf(taskId),
                        String.valueOf(year), String.valueOf(month), String.valueOf(day)}, null, 0);
    }

    List<TaskRecord> queryByTime(String packageName, long createTime) {
        // createTime must match exactly, to the millisecond value stored.
        return query("package_name = ? AND createTime = ?", new String[]{packageName, String.valueOf(createTime)}, null, 0);
    }

    @Override
    public List<TaskRecord> query(String selection, String[] selectionArgs, String sortOrder, int limit) {
        List<TaskRecord> list = new ArrayList<>();
        // A limit of 0 or less becomes null, which means no LIMIT clause; a limit of 20 becomes
        // "20".
        Cursor cursor = database.queryWithLimit(getTableName(), null, selection, selectionArgs, null, null,
                sortOrder, limit > 0 ? String.valueOf(limit) : null);
        // A null cursor gives an empty list, so callers never get null.
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } finally {
            // The cursor is closed even when fromCursor throws, for example when
            // getColumnIndexOrThrow finds a column missing.
            cursor.close();
        }
        return list;
    }

    private static ContentValues toValues(TaskRecord record) {
        ContentValues values = new ContentValues();
        values.put("pid", record.pid);
        values.put("package_name", record.packageName);
        // The version_name and version_code columns hold signature and uid, and fromCursor reads
        // them back the same way, so the two mappings must change together.
        values.put("version_name", record.signature);
        values.put("version_code", record.uid);
        values.put("task_id", record.taskId);
        values.put("task_type", record.type);
        values.put("task_name", record.taskName);
        values.put("name", record.name);
        values.put("number", record.number);
        values.put("r", record.scoreR);
        values.put("k", record.scoreK);
        // Stored as 1 or 0, which is the value queryRecords selects on.
        values.put("archived", record.isArchived() ? 1 : 0);
        values.put("createTime", record.createTime);
        values.put("create_year", record.year);
        values.put("create_month", record.month);
        values.put("create_day", record.day);
        return values;
    }

    private static TaskRecord fromCursor(Cursor cursor) {
        TaskRecord record = new TaskRecord();
        // The id column is the row id that insert handed back.
        record.dbId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        record.pid = cursor.getInt(cursor.getColumnIndexOrThrow("pid"));
        record.packageName = cursor.getString(cursor.getColumnIndexOrThrow("package_name"));
        record.signature = cursor.getString(cursor.getColumnIndexOrThrow("version_name"));
        record.uid = cursor.getInt(cursor.getColumnIndexOrThrow("version_code"));
        record.taskId = cursor.getInt(cursor.getColumnIndexOrThrow("task_id"));
        record.type = cursor.getInt(cursor.getColumnIndexOrThrow("task_type"));
        record.taskName = cursor.getString(cursor.getColumnIndexOrThrow("task_name"));
        record.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        record.number = cursor.getLong(cursor.getColumnIndexOrThrow("number"));
        record.scoreR = cursor.getFloat(cursor.getColumnIndexOrThrow("r"));
        record.scoreK = cursor.getFloat(cursor.getColumnIndexOrThrow("k"));
        // Any stored value other than 1 leaves the record unarchived.
        if (cursor.getInt(cursor.getColumnIndexOrThrow("archived")) == 1) {
            record.markArchived();
        }
        record.createTime = cursor.getLong(cursor.getColumnIndexOrThrow("createTime"));
        record.year = cursor.getInt(cursor.getColumnIndexOrThrow("create_year"));
        record.month = cursor.getInt(cursor.getColumnIndexOrThrow("create_month"));
        record.day = cursor.getInt(cursor.getColumnIndexOrThrow("create_day"));
        // key and amount have no columns; each read rebuilds them from the package name and the
        // number.
        record.key = record.packageName;
        record.amount = record.number;
        return record;
    }
}
