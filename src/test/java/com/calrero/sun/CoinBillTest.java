/*
 * Drives coin bills through the sun product under Robolectric. Each test starts the module with
 * SunTestSupport.start(""), commits CoinBill objects through the commit helper and then checks
 * three things: rows in DBTable4CoinBill, totals and rate read from SunManager, and reward events
 * caught by an ad SDK interceptor. SunManager and its stores are singletons that SunTestSupport
 * clears, so state carries between commits inside one test but is rebuilt on restart. tearDown
 * puts the module back to the sun-product default.
 */
package com.calrero.sun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.calrero.sun.explosion.bean.GameInfo;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdsSdk;
import unnamed.CoinBillDbHelper;
import unnamed.EventBuilder;
import unnamed.EventInterceptor;
import unnamed.SunRecord;

/**
 * Coin bills committed in the sun product: CoinBill → BillingManager's worker → CoinBillStore →
 * sun_coin_bill.db → RecordManager totals and the rate.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinBillTest {

    @After
    public void tearDown() throws Exception {
        // Restarts the singletons as the sun product and reloads the shipped config, so a test's
        // config edits and singleton state do not carry into the next test in the same sandbox.
        SunTestSupport.finish();
    }

    /**
     * The listener is set before commit and the worker looper is idled afterwards, so results hold
     * every outcome reported by the time its due tasks have run. An empty list means no outcome
     * arrived by then.
     */
    private static List<Boolean> commit(CoinBill bill) {
        List<Boolean> results = new ArrayList<>();
        bill.setListener(results::add);
        bill.commit();
        SunTestSupport.idleWorker();
        return results;
    }

    /**
     * Counts rows matching a raw SQL where clause, where null matches all rows. It reads through
     * the database helper rather than the store, so it shows what reached SQLite, and it closes
     * the cursor before returning.
     */
    private static int rows(String where) {
        Cursor cursor = CoinBillDbHelper.getInstance(SunTestSupport.context())
                .query("DBTable4CoinBill", null, where, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void aBossBillLandsInSqliteAndMovesTotalsIncomeAndRate() throws Exception {
        SunTestSupport.start("");
        SunManager sun = SunManager.peekInstance();
        String pkg = SunTestSupport.context().getPackageName();
        // With no income yet, the rate is the first tier, 0.4.
        assertEquals(0.4f, sun.getCurrentRate(), 0f);

        List<JSONObject> rewards = new ArrayList<>();
        // Returning true only for "reward" routes that event to fillCommit, where its built JSON
        // is captured for the assertions below.
        AdsSdk.getInstance().addEventInterceptor(new EventInterceptor() {
            @Override
            public boolean intercept(int src, String eventName) {
                return "reward".equals(eventName);
            }

            @Override
            public void fillCommit(EventBuilder builder) {
                rewards.add(builder.toJson());
            }
        });

        // 2,000,000 is exactly the first tier boundary, so this single bill moves the rate from
        // 0.4 to 0.35.
        List<Boolean> results = commit(new CoinBill(91001, CoinBill.TaskType.NOT_REPEAT).setNumber(2_000_000));
        assertEquals(List.of(true), results);
        // The sun product reports the reward: eb_key1 = product id, g_token = number.
        assertEquals(1, rewards.size());
        assertEquals(1001, rewards.get(0).getInt("eb_key1"));
        assertEquals(2_000_000, rewards.get(0).getLong("g_token"));
        // The stored row keeps the task id and number and is expected with archived = 1 once the
        // worker has run.
        assertEquals(1, rows("task_id = 91001 AND number = 2000000 AND archived = 1"));
        assertEquals(2_000_000, sun.getTotalAmount());
        assertEquals(2_000_000, sun.getIncomeByKey(pkg));
        assertEquals(0.35f, sun.getCurrentRate(), 0f);

        // A new process reads the totals back from the database.
        SunTestSupport.restart();
        // restart clears the singletons but touches no files, so this total has to be read back
        // from storage.
        assertEquals(2_000_000, SunManager.peekInstance().getRecordTotalByKey(pkg));
    }

    @Test
    public void aNotRepeatTaskCountsOnceAndABillCommitsOnce() throws Exception {
        SunTestSupport.start("");
        CoinBill bill = new CoinBill(91002, CoinBill.TaskType.NOT_REPEAT).setNumber(100);
        assertEquals(List.of(true), commit(bill));
        // Committing the same CoinBill object a second time reports false.
        assertEquals(List.of(false), commit(bill));
        // The same task again, as a new bill: not stored, and not counted.
        commit(new CoinBill(91002, CoinBill.TaskType.NOT_REPEAT).setNumber(100));
        // NOT_REPEAT_DAY task 5 is committed twice on the same day and only the first is stored.
        commit(new CoinBill(5, CoinBill.TaskType.NOT_REPEAT_DAY).setNumber(10));
        commit(new CoinBill(5, CoinBill.TaskType.NOT_REPEAT_DAY).setNumber(10));
        // The two rows are the first 91002 bill and the first task-5 bill, so the total is 100 +
        // 10 = 110.
        assertEquals(2, rows(null));
        assertEquals(110, SunManager.peekInstance().getTotalAmount());
    }

    @Test
    public void theRateFallsByTiersOfTotalIncome() throws Exception {
        SunTestSupport.start("");
        SunPreferences prefs = SunPreferences.getInstance(SunTestSupport.context());
        // Each total pairs with the rate at the same index. 1,999,999 next to 2,000,000 shows that
        // a tier starts at its listed total, for example 8,600,000 gives 0.1.
        long[] totals = {1_999_999, 2_000_000, 4_000_000, 6_000_000, 8_000_000, 8_600_000, 9_200_000, 9_400_000, 9_600_000, 9_800_000};
        float[] rates = {0.4f, 0.35f, 0.3f, 0.25f, 0.2f, 0.1f, 0.05f, 0.02f, 0.005f, 0.001f};
        for (int i = 0; i < totals.length; i++) {
            assertEquals("total " + totals[i], rates[i], prefs.getRateFor(totals[i]), 0f);
        }
        // The sun product keeps no rate of its own: the tiers always count.
        SunPreferences.setRate(0.9f);
        // A stored rate of 0.9 is ignored here: a total of 0 still gives the tier rate 0.4.
        assertEquals(0.4f, prefs.getRateFor(0), 0f);

        // A third-party app uses the rate pulled from the sun app while it is within (0, 1].
        SunTestSupport.start(SunTestSupport.COMPANION);
        prefs = SunPreferences.getInstance(SunTestSupport.context());
        SunPreferences.setRate(0.9f);
        // 1.5 is outside (0, 1], so it is not taken and 0.9 stays, even at a total whose tier rate
        // would be 0.001.
        SunPreferences.setRate(1.5f);
        assertEquals(0.9f, prefs.getRateFor(9_800_000), 0f);
        // A stored rate of 1 is kept by the next start.
        SunPreferences.setRate(1f);
        // restart is expected to keep the stored 1 for a new process, where 1 is still inside the
        // accepted range.
        SunTestSupport.restart();
        assertEquals(1f, SunPreferences.getInstance(SunTestSupport.context()).getRateFor(9_800_000), 0f);
    }

    @Test
    public void listenersAndRegisteredGamesFollowTheRecords() throws Exception {
        SunTestSupport.start("");
        SunManager sun = SunManager.peekInstance();
        String pkg = SunTestSupport.context().getPackageName();
        // Holds, in order, the amount passed to apply, today's income and the total amount the
        // listener is given.
        long[] heard = new long[3];
        sun.addListener(new RecordListener() {
            @Override
            public String getKey() {
                return pkg;
            }

            @Override
            public void apply(SunRecord store) {
                heard[0] = store.amount;
            }

            @Override
            public void setTodayIncome(long income) {
                heard[1] = income;
            }

            @Override
            public void setTotalAmount(long amount) {
                heard[2] = amount;
            }
        });
        // A GameInfo with only packageName set to this app, so registerBean ties it to this app's
        // record.
        GameInfo game = new Gson().fromJson("{\"packageName\":\"" + pkg + "\"}", GameInfo.class);
        sun.registerBean(game);
        commit(new CoinBill(91003, CoinBill.TaskType.NOT_REPEAT).setNumber(70));
        // Listener and game updates are expected on the main looper, so it is idled after the
        // worker has run.
        ShadowLooper.idleMainLooper();
        assertEquals(70, heard[0]);
        assertEquals(70, heard[1]);
        assertEquals(70, heard[2]);
        assertEquals(70, game.getTodayCoins());
        assertEquals(70, game.getTotalCoins());
        assertTrue(sun.isSunProduct());
    }
}
