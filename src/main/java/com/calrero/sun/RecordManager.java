/*
 * Keeps running coin totals from SunRecord entries, overall and per key, and pushes them to
 * listeners. Stored records are replayed once, lazily, on the first total query or addListener
 * call, without notifying anyone. Records added later through addRecord update the same totals and
 * notify listeners whose key is empty or matches. Listener updates are posted through
 * ThreadUtils.postOnMain and read the totals when they run. Creating the singleton also starts the
 * billing worker and a SunWatcher.
 */
package com.calrero.sun;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.calrero.sun.explosion.bean.GameInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BillingManager;
import unnamed.SunWatcher;
import unnamed.SunRecord;
import unnamed.RecordStore;
import unnamed.ThreadUtils;

public class RecordManager {
    /**
     * Per key: first is the sum of exclusive amounts, second the sum of all amounts.
     */
    private HashMap<String, Pair<Long,Long>> recordsByKey;
    private List<RecordListener> listeners = new ArrayList<>();
    /**
     * Sums only positive amounts, while totalAmount sums all of them, negatives included.
     */
    private long totalIncome = 0l;
    private long totalAmount = 0l;

    long getTotalAmount() {
        loadRecords();
        return totalAmount;
    }

    /**
     * Sum of exclusive amounts over records with a non-empty key; keyless listeners receive it as
     * today's income.
     */
    private long exclusiveTotal = 0l;
    private RecordStore store;
    private Context context;
    private BillingManager billingManager;
    private static RecordManager instance;
    private RecordManager(Context context) {
        this.recordsByKey = new HashMap<>();
        this.context = context;
        context.getPackageName();
        store = RecordStore.getInstance(context);
        billingManager = BillingManager.getInstance(this.context);
        billingManager.startWorker();
        new SunWatcher(this.context);
    }
    private boolean loaded = false;
    /**
     * Each stored record goes through accumulate with notify false, so listeners are not called
     * for history, and the loaded flag makes later calls return at once.
     */
    private synchronized void loadRecords() {
        if (loaded){
            return;
        }
        List<SunRecord> records = store.queryRecords(0);
        for (SunRecord record : records) {
            accumulate(record, false);
        }
        loaded = true;
    }
    /**
     * Only the first context is kept; later arguments are ignored.
     */
    public static synchronized RecordManager getInstance(Context context) {
        if (instance == null ){
            instance = new RecordManager(context);
        }
        return instance;
    }



    /**
     * Keyless listeners get the overall figures and any record. Keyed ones get their pair, or 0
     * and 0 for an unknown key, and receive the record only when the keys match.
     */
    private void fillListener(RecordListener listener, SunRecord store) {
        String key = listener.getKey();
        if (TextUtils.isEmpty(key)) {
                if (store != null){
                    listener.apply(store);
                }
                listener.setTodayIncome(this.exclusiveTotal);
                listener.setTotalAmount(totalAmount);
        } else {
            //如果设置了key,默认total为0
            long value = 0l;
            Pair<Long,Long> p = recordsByKey.get(key);
            if (p != null){
                value = p.second;
                listener.setTodayIncome(p.first);
            }else{
                listener.setTodayIncome(0);
            }
            //查找key总金额
            listener.setTotalAmount(value);
            if (store != null && TextUtils.equals(key, store.key))
            {
                //只有当一致的时候才会填写最后提示（其他key对相应key没有影响）
                listener.apply(store);
            }
        }
    }


    /**
     * 新增一项金额统计
     *
     * @param store 新增的记录
     * @param notify 是否通知监听器
     */
    private void accumulate(SunRecord store, boolean notify) {
        if (store == null) {
            return;
        }
        // Example: key "a" with an exclusive +50 and then a non-exclusive -20 leaves the pair (50,
        // 30), with totalAmount 30, totalIncome 50 and exclusiveTotal 50.
        this.totalAmount += store.amount;
        if (store.amount > 0){
            this.totalIncome += store.amount;
        }

        // Records with an empty key change only the overall totals.
        if (!TextUtils.isEmpty(store.key)) {
            Pair<Long,Long> p = recordsByKey.get(store.key);
            long total = 0l;
            long income = 0;
            if (p != null){
                income = p.first;
                total = p.second;
            }
            total += store.amount;
            if (store.isExclusive()) {
                exclusiveTotal += store.amount;
                income += store.amount;
            }
            recordsByKey.put(store.key , new Pair<>(income,total));

        }

        if (notify) {
            notifyListeners(store);
        }
    }

    private void notifyListenerAsync(RecordListener listener, SunRecord lastStore) {
        ThreadUtils.postOnMain(() -> fillListener(listener, lastStore));
    }

    private void notifyListeners(SunRecord record) {
        // Iterates over a snapshot, so a listener added during the loop cannot break the
        // iteration.
        Object[] listenerArray = listeners.toArray();
        for (Object o : listenerArray) {
            if (o instanceof RecordListener) {
                RecordListener listener = (RecordListener) o;
                String key = listener.getKey();
                if (!TextUtils.isEmpty(key)){
                    //设置key
                    if (!TextUtils.equals(key , record.key)){
                        //不匹配
                        continue;
                    }
                }
                //key都通过
                notifyListenerAsync(listener, record);
            }
        }
    }

    public  static synchronized  RecordManager peekInstance() {
        return instance;
    }

    long getTotalIncome() {
        loadRecords();

        return totalIncome;
    }

    long getTotalByKey(String key) {
        loadRecords();

        Pair<Long,Long> p = recordsByKey.get(key);
        if (p != null){
            return p.second;
        }
        return 0;
    }

    /**
     * Adds to the totals loaded so far; it does not call loadRecords itself.
     */
    public void addRecord(SunRecord store) {
        accumulate(store, true);
    }

    /**
     * The listener hears of every later record that matches its key, and is filled with the
     * current totals at once (on the UI thread, without a record).
     */
    public void addListener(RecordListener listener) {
        // Loading after adding keeps history silent, and the single posted fill then delivers the
        // current totals with no record.
        listeners.add(listener);
        loadRecords();
        notifyListenerAsync(listener, null);
    }

    /**
     * Keeps the game's coins current: today's income (exclusive) and the total of its package.
     */
    void register(GameInfo bean) {
        addListener(new RecordListener() {
            @Override
            public String getKey() {
                return bean.getPackageName();
            }

            @Override
            public void apply(SunRecord store) {
            }

            @Override
            public void setTodayIncome(long income) {
                bean.setTodayCoins(income);
            }

            @Override
            public void setTotalAmount(long amount) {
                bean.setTotalCoins(amount);
            }
        });
    }

    /**
     * The rate follows total positive income. For example, 2,500,000 gives 0.35 when this app is
     * the sun product.
     */
    float getCurrentRate() {
        long amount = getTotalIncome();
        return SunPreferences.getInstance(context).getRateFor(amount);
    }

    /**
     * Returns the exclusive part for the key, or 0 when the key is unknown; getTotalByKey returns
     * the all-amount part.
     */
    long getIncomeByKey(String key) {
        loadRecords();

        Pair<Long,Long> p = recordsByKey.get(key);
        if (p != null){
            return p.first;
        }
        return 0;
    }
}
