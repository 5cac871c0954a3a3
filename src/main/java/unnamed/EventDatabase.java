/*
 * Stores analytics events as blobs in a SQLite table in the app cache directory and hands them out
 * as JSON batches. openDatabase must succeed first; every other operation logs a warning and
 * returns when the shared static database is null or closed. queryRecordsByCount reads up to 100
 * rows and remembers each row id it read, and deleteRecordsByCount then deletes exactly those ids.
 * insertRecord trims the table first. Each non-helper method is static synchronized, and each
 * statement runs in a transaction whose helpers log exceptions instead of throwing.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EventDatabase {
    private static SQLiteDatabase database;
    /**
     * Ids from the latest query that found rows. A query that finds none leaves the old list, and
     * deleting does not clear it, so a repeated delete reissues statements that then match
     * nothing.
     */
    private static ArrayList pendingDeleteIds;

    /**
     * Deletes the ids gathered by the last queryRecordsByCount, all in one transaction.
     */
    static synchronized void deleteRecordsByCount() {
        if (database == null) {
            ErrorLogger.warn("delRecordsByCount: database wasn't initialized!");
            return;
        } else if (!database.isOpen()) {
            ErrorLogger.warn("delRecordsByCount: database wasn't open!");
            return;
        } else if (!beginTransactionSafely(database)) {
            return;
        }
        try {
            if (pendingDeleteIds != null) {
                for (int i = 0; i < pendingDeleteIds.size(); i++) {
                    String sql = "delete from event_table where _id = " + pendingDeleteIds.get(i);
                    database.execSQL(sql);
                }
            }
            // Reached only if every delete ran; after an exception the transaction ends unmarked,
            // so SQLite rolls back the whole batch.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorLogger.error(e);
        } finally {
            endTransactionSafely(database);
        }
    }

    static synchronized String queryRecordsByCount(int count) {
        Cursor tempCursor = null;
        String result = null;
        if (database == null) {
            ErrorLogger.warn("queryRecordsByCount: database wasn't initialized!");
            return null;
        } else if (!database.isOpen()) {
            ErrorLogger.warn("queryRecordsByCount: database wasn't open!");
            return null;
        } else if (!beginTransactionSafely(database)) {
            return null;
        }
        try {
            // The row limit is bound as the string parameter "100", so a batch holds at most 100
            // rows.
            tempCursor = database.rawQuery("SELECT * FROM event_table limit ?", new String[]{"100"});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorLogger.error(e);
            return null;
        } finally {
            endTransactionSafely(database);
        }
        if (tempCursor == null) {
            return null;
        }
        try {
            // With zero rows the result stays null and pendingDeleteIds is left unchanged.
            if (tempCursor.getCount() > 0) {
                pendingDeleteIds = new ArrayList();
                JSONArray entities = new JSONArray();
                while (tempCursor.moveToNext()) {
                    int index = tempCursor.getColumnIndex("_id");
                    int rowid = tempCursor.getInt(index);
                    index = tempCursor.getColumnIndex("value");
                    byte[] bytes = tempCursor.getBlob(index);
                    // The id is recorded before parsing, so a row whose blob fails to parse is
                    // still deleted with the batch.
                    pendingDeleteIds.add(Integer.valueOf(rowid));
                    JSONObject json = parseRecord(bytes);
                    if (json != null) {
                        ErrorLogger.debug("query log record, row id is :" + rowid);
                        entities.put(json);
                    }
                }
                // Example: two parseable rows give a JSON array text holding their two objects.
                result = entities.toString();
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        } finally {
            if (tempCursor != null) {
                tempCursor.close();
            }
        }
        return result;
    }

    /**
     * Reads the blob as text line by line in the platform default charset, joins the lines without
     * separators and parses the result as one JSONObject. A null blob or an IO or JSON error
     * yields null.
     */
    private static JSONObject parseRecord(byte[] bytes) {
        if (bytes != null) {
            ByteArrayInputStream input = new ByteArrayInputStream(bytes);
            BufferedReader buffReader = new BufferedReader(new InputStreamReader(input), 8192);
            String line = null;
            StringBuilder sb = new StringBuilder();
            try {
                while ((line = buffReader.readLine()) != null) {
                    sb.append(line);
                }
                return new JSONObject(sb.toString());
            } catch (IOException e) {
                ErrorLogger.error(e);
            } catch (JSONException e) {
                ErrorLogger.error(e);
            }
        }
        return null;
    }

    static synchronized void insertRecord(String key, byte[] value) {
        if (database == null) {
            ErrorLogger.warn("insertOneRecordToTable: database wasn't initialized!");
            return;
        } else if (!database.isOpen()) {
            ErrorLogger.warn("insertOneRecordToTable: database wasn't open!");
            return;
        }
        // The trim runs before the insert and in its own transactions. Example: at 1000 rows
        // nothing is trimmed and the insert makes 1001; the next insert trims back to 1000 first,
        // so the table holds at most 1001 rows after an insert.
        trimRecords();
        ContentValues values = new ContentValues();
        values.put("what", key);
        values.put("value", value);
        if (!beginTransactionSafely(database)) {
            return;
        }
        try {
            database.insert("event_table", null, values);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorLogger.error(e);
        } finally {
            endTransactionSafely(database);
        }
    }

    /**
     * Opens the database lazily. Once a database object exists, later calls return true without
     * checking isOpen.
     */
    static synchronized boolean openDatabase() {
        if (database == null) {
            Context context = SdkHolder.getInstance().getContext();
            if (context == null) {
                ErrorLogger.warn("Please init sdk first!");
                return false;
            }
            File file = new File(context.getCacheDir().getAbsolutePath() + "/cocos_analytics.db");
            if (!file.exists()) {
                try {
                    // An empty file is created first when absent; failure to create it returns
                    // false before any open is tried.
                    if (!file.createNewFile()) {
                        ErrorLogger.warn("create SQLite db file failed!");
                        return false;
                    }
                } catch (IOException e) {
                    ErrorLogger.error(e);
                    return false;
                }
            }
            try {
                database = SQLiteDatabase.openOrCreateDatabase(file, null);
                ErrorLogger.debug("open or create table in database ...");
                // IF NOT EXISTS keeps existing rows across reopenings. AUTOINCREMENT keeps _id
                // values from being reused after deletes.
                database.execSQL("CREATE TABLE IF NOT EXISTS event_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, what char, value BLOB);");
            } catch (Exception e) {
                ErrorLogger.error(e);
                return false;
            }
        }
        return database != null;
    }

    /**
     * A false result makes callers skip their work, so no statement runs outside a transaction.
     */
    private static boolean beginTransactionSafely(SQLiteDatabase database) {
        if (database == null) {
            return false;
        }
        try {
            database.beginTransaction();
        } catch (Exception e) {
            ErrorLogger.error(e);
            return false;
        }
        return true;
    }

    /**
     * Each id gets its own transaction. Called from trimRecords while the class lock is held, it
     * re-enters that lock because Java monitors are reentrant.
     */
    private static synchronized void deleteRecord(int id) {
        if (database == null) {
            ErrorLogger.warn("delOneRecord: database wasn't initialized!");
            return;
        } else if (!database.isOpen()) {
            ErrorLogger.warn("delOneRecord: database wasn't open!");
            return;
        } else if (!beginTransactionSafely(database)) {
            return;
        }
        String sql = "delete from event_table where _id  = " + id;
        try {
            database.execSQL(sql);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorLogger.error(e);
        } finally {
            endTransactionSafely(database);
        }
    }

    static synchronized boolean isDatabaseOpen() {
        boolean ret = false;
        if (database != null) {
            ret = database.isOpen();
        }
        ErrorLogger.debug("isDataBaseOpen : " + ret);
        return ret;
    }

    private static boolean endTransactionSafely(SQLiteDatabase database) {
        if (database == null) {
            return false;
        }
        try {
            database.endTransaction();
        } catch (Exception e) {
            ErrorLogger.error(e);
            return false;
        }
        return true;
    }

    /**
     * Example: with 1005 rows, deleteCount is 5, so the first five rows the cursor yields are
     * deleted one at a time.
     */
    private static synchronized void trimRecords() {
        if (database == null) {
            ErrorLogger.warn("queryMaxDel: database wasn't initialized!");
            return;
        } else if (!database.isOpen()) {
            ErrorLogger.warn("queryMaxDel: database wasn't open!");
            return;
        }
        Cursor tempCursor = null;
        if (!beginTransactionSafely(database)) {
            return;
        }
        try {
            // The whole table is queried only to count rows and walk their ids. The cursor is read
            // after this transaction has ended.
            tempCursor = database.query("event_table", null, null, null, null, null, null);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorLogger.error(e);
        } finally {
            endTransactionSafely(database);
        }
        if (tempCursor == null) {
            return;
        }
        try {
            int maxCount = 1000;
            if (tempCursor.getCount() > maxCount) {
                int deleteCount = tempCursor.getCount() - maxCount;
                int count = 0;
                while (tempCursor.moveToNext()) {
                    int index = tempCursor.getColumnIndex("_id");
                    int rowid = tempCursor.getInt(index);
                    deleteRecord(rowid);
                    count++;
                    if (count >= deleteCount) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        } finally {
            if (tempCursor != null) {
                tempCursor.close();
            }
        }
    }

    /**
     * Every failure returns 0, which callers cannot tell apart from an empty table.
     */
    static synchronized int countRecords() {
        Cursor tempCursor = null;
        int result = 0;
        if (database == null) {
            ErrorLogger.warn("queryRecordsCount: database wasn't initialized!");
            return 0;
        } else if (!database.isOpen()) {
            ErrorLogger.warn("queryRecordsCount: database wasn't open!");
            return 0;
        } else if (!beginTransactionSafely(database)) {
            return 0;
        }
        try {
            tempCursor = database.rawQuery("SELECT count(*) FROM event_table", null);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorLogger.error(e);
            return 0;
        } finally {
            endTransactionSafely(database);
        }
        if (tempCursor == null) {
            return 0;
        }
        try {
            // count(*) always yields exactly one row, so moving to the first row is enough.
            tempCursor.moveToFirst();
            result = tempCursor.getInt(0);
        } catch (Exception e) {
            ErrorLogger.error(e);
        } finally {
            if (tempCursor != null) {
                tempCursor.close();
            }
        }
        return result;
    }
}
