/*
 * A ContentProvider under the authority "<package>.sunprovider" through which bill records, the
 * current rate and last open days pass between processes. The static getters build each content
 * Uri once and cache it, so later calls with a different authority or uid still return the first
 * Uri. onCreate initialises the managers and registers four path groups, each with and without a
 * numeric suffix, under codes 1 to 4. insert, bulkInsert and update only write when SunManager
 * reports isSunProduct. query answers code 3 with the current rate and code 2 with per-record
 * existence checks.
 */
package com.lorrabex.sun.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrero.fwk.utils.LogUtils;
import com.calrero.sun.SunPreferences;
import com.calrero.sun.SunManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ShareInstallManager;
import unnamed.ExpManager;
import unnamed.CoinBillStore;

public class SunProvider extends ContentProvider {

    private static Uri rateUri;
    private static Uri billUri;

    private UriMatcher uriMatcher;
    private static Uri openDayUri;

    public static Uri getBillUri(String authority, int uid) {
        // Cached statically after the first call, so the arguments are ignored from then on.
        if (billUri != null) {
            return billUri;
        }
        billUri = buildUri(authority, "bills", Math.abs(uid));
        return billUri;
    }

    public static Uri buildUri(String authority, String name, int uid) {
        return Uri.parse(String.format("content://%s/%s/%s", buildAuthority(authority), name, Math.abs(uid)));
    }

    private static String buildAuthority(String authority) {
        return authority + ".sunprovider";
    }

    public static Uri getRateUri(String authority, int uid) {
        if (rateUri != null) {
            return rateUri;
        }
        rateUri = buildUri(authority, "r", Math.abs(uid));
        return rateUri;
    }

    public static Uri getOpenDayUri(String authority, int uid) {
        if (openDayUri != null) {
            return openDayUri;
        }
        openDayUri = buildUri(authority, "open_day", Math.abs(uid));
        return openDayUri;
    }

    @Override
    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        LogUtils.i(SunManager.TAG, "bulkInsert:" + uri);
        int added = 0;
        if (SunManager.peekInstance().isSunProduct()) {
            // Only code 2, the "bills" paths, is handled here; other matches add nothing and
            // return 0.
            switch (uriMatcher.match(uri)) {
                case 2: {
                    List<BillRecord> list = new ArrayList<>();
                    for (ContentValues value : values) {
                        // Records that fail the hash check come back null and are dropped, so the
                        // count from saveAll can be smaller than values.length.
                        BillRecord billRecord = BillRecord.fromValues(value);
                        if (billRecord != null) {
                            list.add(billRecord);
                        }
                    }
                    added = CoinBillStore.getInstance(getContext()).saveAll(list);
                    // Notifies observers of the Uri so they can re-query.
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                break;
            }
        } else {
            LogUtils.i(SunManager.TAG, "非太阳产品拒绝接收数据");
        }
        return added;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        LogUtils.i(SunManager.TAG, "delete:");
        // Deletes nothing and always reports 0 rows.
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        LogUtils.i(SunManager.TAG, "insert:" + uri);
        if (SunManager.peekInstance().isSunProduct()) {
            switch (uriMatcher.match(uri)) {
                case 1:
                // The "bill" and "bills" paths are both stored through CoinBillStore.save; no row
                // Uri is ever returned.
                case 2: {
                    BillRecord billRecord = BillRecord.fromValues(values);
                    CoinBillStore.getInstance(getContext()).save(billRecord);
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                break;
            }
        } else {
            LogUtils.i(SunManager.TAG, "非太阳产品拒绝接收数据");
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        LogUtils.i(SunManager.TAG, "onCreate:");
        SunManager.getInstance(getContext());
        ExpManager.getInstance().init(getContext());
        ShareInstallManager.init(getContext());

        String authority = buildAuthority(getContext().getPackageName());
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Each path is registered with and without a trailing number, because the getters append
        // the uid as a last segment.
        uriMatcher.addURI(authority, "bill" + "/#", 1);
        uriMatcher.addURI(authority, "bill", 1);

        uriMatcher.addURI(authority, "bills" + "/#", 2);
        uriMatcher.addURI(authority, "bills", 2);

        uriMatcher.addURI(authority, "r" + "/#", 3);
        uriMatcher.addURI(authority, "r", 3);

        uriMatcher.addURI(authority, "open_day" + "/#", 4);
        uriMatcher.addURI(authority, "open_day", 4);
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        LogUtils.i(SunManager.TAG, "query:" + uri);

        // The current rate is returned as a one-row cursor with the single column "r".
        if (uriMatcher.match(uri) == 3) {
            float rate = SunManager.peekInstance().getCurrentRate();
            MatrixCursor matrixCursor = new MatrixCursor(new String[]{"r"}, 1);
            matrixCursor.addRow(new Object[]{rate});
            return matrixCursor;
        } else if (uriMatcher.match(uri) == 1) {
        } else if (uriMatcher.match(uri) == 2) {
            //批量查库存在的记录
            List<String> list = new ArrayList<>();

            // Each arg is a "type-taskId-createTime" key checked against the store; selection is
            // passed to hasCompleted as its first argument, not as an SQL clause.
            if (selectionArgs != null && selection != null) {
                for (String s : selectionArgs) {
                    YearMonthKey ym = YearMonthKey.parse(s);
                    if (ym == null) {
                        break;
                    }
                    boolean exist = CoinBillStore.getInstance(getContext()).hasCompleted(selection, ym.type, ym.taskId, ym.createTime);
                    LogUtils.d(SunManager.TAG, "查库存在：" + (exist ? "存在" : "不存在"));
                    if (!exist) {
                        // A key with no completed record is answered as an empty string, while a
                        // found key is echoed back.
                        s = "";
                    }
                    list.add(s);
                }
            }
            LogUtils.d(SunManager.TAG, "发送回去数据：", Arrays.toString(list.toArray()));
            // One cell a column: args after a bad one stay unanswered (null).
            String[] columns = projection == null ? new String[0] : projection;
            MatrixCursor matrixCursor = new MatrixCursor(columns, 1);
            // The row is cut to the projection's width, e.g. three args with one column keep only
            // the first answer, and a null projection returns a row with no cells.
            matrixCursor.addRow(Arrays.copyOf(list.toArray(), columns.length));
            return matrixCursor;
        }
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        if (SunManager.peekInstance().isSunProduct()) {
            LogUtils.i(SunManager.TAG, "update:" + uri);
            switch (uriMatcher.match(uri)) {
                case 4: {
                    // values must carry both keys; it is dereferenced without a null check.
                    String packageName = values.getAsString("key_package_Name");
                    String lastOpenDay = values.getAsString("key_last_open_day");
                    SunPreferences.getInstance(getContext()).setLastOpenDay(packageName, lastOpenDay);
                }
                break;
            }
        }
        // Returns 1 whether or not anything was written.
        return 1;
    }
}
