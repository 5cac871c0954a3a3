/*
 * Exercises SunProvider as other apps reach it through the ContentResolver, with the module
 * started as the sun product except in the last test. bill() builds ContentValues as a relaying
 * app would send them, including a hash tied to the current 30-second slot. The tests show which
 * inserts the provider accepts, how single and bulk inserts add to the totals, how a query answers
 * per key which bills are held, and that the rate and open_day Uris are served. Started as a
 * third-party app, the provider counts no bills.
 */
package com.calrero.sun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.lorrabex.sun.provider.BillRecord;
import com.lorrabex.sun.provider.SunProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The provider as another app reaches it: ContentResolver calls on the manifest-registered
 * SunProvider of this app, the sun product.
 */
@RunWith(RobolectricTestRunner.class)
public class SunProviderTest {
    /**
     * The package the bills claim to come from; totals and income are then kept under this key.
     */
    private static final String OTHER = "com.example.game";

    @After
    public void tearDown() throws Exception {
        SunTestSupport.finish();
    }

    /**
     * A bill as another app's relay sends it (BillRecord's value names, hash taken now).
     */
    public static ContentValues bill(String pkg, int taskId, int type, long number, long createTime) {
        // Year, month and day are split from createTime in the default time zone. Calendar months
        // start at 0, hence the + 1.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(createTime);
        ContentValues values = new ContentValues();
        values.put("createTime", createTime);
        values.put("createYear", calendar.get(Calendar.YEAR));
        values.put("createMonth", calendar.get(Calendar.MONTH) + 1);
        values.put("createDay", calendar.get(Calendar.DAY_OF_MONTH));
        values.put("pid", 1001);
        values.put("packageName", pkg);
        values.put("versionCode", 7);
        values.put("versionName", "sig");
        values.put("taskId", taskId);
        values.put("taskName", "task");
        values.put("name", "event");
        values.put("number", number);
        values.put("type", type);
        values.put("r", 0.4f);
        values.put("k", 1f);
        // Sums the current 30-second slot, |pkg.hashCode()|, createTime in minutes and the number;
        // a number of 300 adds 300. A bill built in one slot and checked in another no longer
        // matches the hash the provider computes.
        values.put("hash", System.currentTimeMillis() / 1000 / 30 + Math.abs(pkg.hashCode()) + createTime / 1000 / 60 + number);
        return values;
    }

    /**
     * The query answers in a single row, so each read moves to the first row and returns one
     * column as text.
     */
    private static String cell(Cursor cursor, int column) {
        cursor.moveToFirst();
        return cursor.getString(column);
    }

    @Test
    public void billsInsertedOneByOneAndInBulkAreStoredCountedAndAnsweredPerKey() throws Exception {
        SunTestSupport.start("");
        SunManager sun = SunManager.peekInstance();
        // The bills Uri of this app's provider.
        Uri bills = SunProvider.getBillUri(SunTestSupport.context().getPackageName(), 1);
        Uri bill = Uri.parse("content://" + SunTestSupport.authority() + "/bill");
        long now = System.currentTimeMillis();

        // A single insert on the bills Uri (what getBillUri gives) and on the bill Uri.
        SunTestSupport.resolver().insert(bills, bill(OTHER, 91001, 2, 300, now));
        SunTestSupport.resolver().insert(bill, bill(OTHER, 91002, 2, 200, now + 1));
        // bulkInsert is expected to return 2, the count of values sent. The last bill has task id
        // 0 and type 0.
        int count = SunTestSupport.resolver().bulkInsert(bills, new ContentValues[]{
                bill(OTHER, 91003, 2, 100, now + 2), bill(OTHER, 0, 0, 50, now + 3)});
        assertEquals(2, count);
        // 300 + 200 + 100 + 50 = 650, so both single inserts and both bulk ones counted, all under
        // OTHER.
        assertEquals(650, sun.getTotalAmount());
        assertEquals(650, sun.getRecordTotalByKey(OTHER));
        assertEquals(650, sun.getIncomeByKey(OTHER));

        // Which of these does the sun app hold? Each key echoes, or "" when not stored; a key
        // after a bad one stays unanswered.
        String[] keys = {"2-91001-" + now, "2-91009-" + now, "0-0-" + (now + 3), "bad", "2-91002-" + (now + 1)};
        // The keys go as both projection and selectionArgs, with the package as selection, and the
        // cursor gets one column per key.
        Cursor cursor = SunTestSupport.resolver().query(bills, keys, OTHER, keys, null);
        assertEquals(5, cursor.getColumnCount());
        assertEquals(keys[0], cell(cursor, 0));
        assertEquals("", cell(cursor, 1));
        assertEquals(keys[2], cell(cursor, 2));
        // Column 3, the malformed key, is not checked. Column 4 stays null because no key after
        // the bad one is answered.
        assertEquals(null, cell(cursor, 4));
        cursor.close();
        // With no keys the answer has no columns.
        Cursor empty = SunTestSupport.resolver().query(bills, null, OTHER, null, null);
        assertEquals(0, empty.getColumnCount());
        empty.close();
    }

    @Test
    public void billsOutsideTheHashWindowOrRepeatedAreTurnedAway() throws Exception {
        SunTestSupport.start("");
        Uri bills = SunProvider.getBillUri(SunTestSupport.context().getPackageName(), 1);
        long now = System.currentTimeMillis();
        ContentValues stale = bill(OTHER, 91001, 2, 300, now);
        // Made a minute earlier: the hash no longer matches the one the provider computes.
        stale.put("hash", stale.getAsLong("hash") - 2);
        // The stale bill is turned away by insert and by bulkInsert alike.
        SunTestSupport.resolver().insert(bills, stale);
        SunTestSupport.resolver().bulkInsert(bills, new ContentValues[]{stale});
        assertEquals(0, SunManager.peekInstance().getTotalAmount());

        // NOT_REPEAT: the same task of the same app counts once, whenever it was made.
        SunTestSupport.resolver().insert(bills, bill(OTHER, 91001, 2, 300, now));
        // A new createTime 5000 ms later, same task: the bill is not counted again.
        SunTestSupport.resolver().insert(bills, bill(OTHER, 91001, 2, 300, now + 5000));
        // NOT_REPEAT_DAY: once a day.
        SunTestSupport.resolver().insert(bills, bill(OTHER, 7, 1, 10, now));
        SunTestSupport.resolver().insert(bills, bill(OTHER, 7, 1, 10, now + 1));
        // 300 + 10 = 310: one bill of each task counted.
        assertEquals(310, SunManager.peekInstance().getTotalAmount());
    }

    @Test
    public void rateAndOpenDayAreServed() throws Exception {
        SunTestSupport.start("");
        // Empty projection and selection are enough; the answer is a single column r holding 0.4,
        // the rate at zero income.
        Cursor cursor = SunTestSupport.resolver().query(SunProvider.getRateUri(SunTestSupport.context().getPackageName(), 1),
                new String[]{}, "", new String[]{}, "");
        assertArrayEquals(new String[]{"r"}, cursor.getColumnNames());
        cursor.moveToFirst();
        assertEquals(0.4f, cursor.getFloat(0), 0f);
        cursor.close();

        ContentValues openDay = new ContentValues();
        openDay.put("key_package_Name", OTHER);
        openDay.put("key_last_open_day", "2026-1-2");
        // The update stores the last open day of the named package, read back from SunPreferences.
        SunTestSupport.resolver().update(SunProvider.getOpenDayUri(SunTestSupport.context().getPackageName(), 1), openDay, null, null);
        assertEquals("2026-1-2", SunPreferences.getInstance(SunTestSupport.context()).getLastOpenDay(OTHER));
    }

    @Test
    public void aThirdPartyAppTakesNoBills() throws Exception {
        SunTestSupport.start(SunTestSupport.COMPANION);
        Uri bills = SunProvider.getBillUri(SunTestSupport.context().getPackageName(), 1);
        // As a third-party app the provider stores nothing, so the total stays 0.
        SunTestSupport.resolver().insert(bills, bill(OTHER, 91001, 2, 300, System.currentTimeMillis()));
        assertEquals(0, SunManager.peekInstance().getTotalAmount());
        assertTrue(SunManager.peekInstance().isThirdParty());
    }
}
