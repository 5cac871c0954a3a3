package com.calrero.sun;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The companion sun app's provider as a third-party app reaches it (another process in real
 * life): keeps the bills it is sent by their "type-taskId-createTime" key, answers which it holds,
 * serves a rate and records open_day updates. failures makes that many bulk inserts throw.
 */
public class CompanionProvider extends ContentProvider {
    public final Set<String> held = new LinkedHashSet<>();
    final List<ContentValues> openDays = new ArrayList<>();
    int failures;
    float rate = 0.25f;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        if (failures > 0) {
            failures--;
            throw new IllegalStateException("sun app busy");
        }
        for (ContentValues value : values) {
            held.add(value.getAsInteger("type") + "-" + value.getAsInteger("taskId") + "-" + value.getAsLong("createTime"));
        }
        return values.length;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.getPathSegments().get(0).equals("r")) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"r"});
            cursor.addRow(new Object[]{rate});
            return cursor;
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        Object[] row = new Object[selectionArgs.length];
        for (int i = 0; i < row.length; i++) {
            row[i] = held.contains(selectionArgs[i]) ? selectionArgs[i] : "";
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        openDays.add(values);
        return 1;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
