package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import com.calrero.sun.SunManager;
import com.lorrabex.sun.provider.BillRecord;
import com.lorrabex.sun.provider.SunProvider;
import com.lorrabex.sun.provider.YearMonthKey;

import java.util.List;

/**
 * Inserts task records into the sun app's provider (its bills Uri), then asks it which of them it
 * holds (one "type-taskId-createTime" key a record). The callback hears success only when the sun
 * app holds them all; a bill it turned away (say, out of its hash window) fails the batch.
 */
class SunProviderSender {
    private final SendCallback callback;

    SunProviderSender(BillingManager owner, SendCallback callback) {
        this.callback = callback;
    }

    void sendItems(List<TaskRecord> items) {
        SunManager manager = SunManager.peekInstance();
        Context context = manager.getContext();
        Uri uri = SunProvider.getBillUri(manager.getSunPackageName(), Process.myUid());
        ContentValues[] values = new ContentValues[items.size()];
        String[] keys = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            // The hash is taken now, just before the sun app checks it.
            values[i] = BillRecord.fromRecord(items.get(i)).toContentValues();
            keys[i] = new YearMonthKey(items.get(i)).toString();
        }
        try {
            ContentResolver resolver = context.getContentResolver();
            resolver.bulkInsert(uri, values);
            int held = 0;
            Cursor cursor = resolver.query(uri, keys, context.getPackageName(), keys, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        if (!TextUtils.isEmpty(cursor.getString(i))) {
                            held++;
                        }
                    }
                }
                cursor.close();
            }
            if (held == items.size()) {
                callback.onSuccess(items);
            } else {
                callback.onFailure(items, "the sun app holds " + held + " of " + items.size());
            }
        } catch (Exception e) {
            callback.onFailure(items, e.toString());
        }
    }
}
