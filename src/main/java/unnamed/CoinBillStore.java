/*
 * Keeps task reward records in a single shared instance that wraps the bill database and a cached
 * list of pending records, loaded from up to 20 stored rows when the list is empty. Saving turns
 * the input into a TaskRecord, rejects it if a matching completion exists, inserts it and notifies
 * RecordManager. Deleting archives the record, removes its row, and refills the cache once it is
 * empty.
 */
package unnamed;

import android.content.Context;

import com.lorrabex.sun.provider.BillRecord;
import com.calrero.fwk.utils.LogUtil;
import com.calrero.sun.CoinBill;
import com.calrero.sun.RecordManager;
import com.calrero.sun.SunManager;

import java.util.Calendar;
import java.util.List;
import java.util.Vector;

public class CoinBillStore {

    private static CoinBillStore instance;

    /**
     * Double-checked locking creates the instance once, so only the first call's context is used.
     */
    public static CoinBillStore getInstance(Context ctx){
        if(null == instance){
            synchronized (CoinBillStore.class){
                if(null == instance){
                    instance = new CoinBillStore(ctx);
                }
            }
        }
        return instance;
    }

    public static CoinBillStore peekInstance(){
        return instance;
    }

    private BillDatabase store;

    private Vector<TaskRecord> pendingBills = new Vector<>();

    private CoinBillStore(Context ctx){
        this.store = BillDatabase.getInstance(ctx);
        fillFromStore();
    }

    private void fillFromStore(){
        // Loads only into an empty cache, and stops at the first null element of the query result.
        if(size() > 0){
            return ;
        }
        List<TaskRecord> list = store.queryRecords(20);
        if(null != list){
            for (TaskRecord record:list) {
                if(null == record)break;
                pendingBills.add(record);
            }
        }
    }


    public int size(){
        return pendingBills.size();
    }

    /**
     * Counts only stored records, so duplicates and failed inserts are left out; null or empty
     * input gives 0.
     */
    public int saveAll(List<BillRecord> records){
        int added = 0;
        if(null == records || records.size() == 0)return added;
        for (BillRecord br:records){
            if(null != save(br)){
                ++ added;
            }
        }
        return added;
    }

    /**
     * This overload neither adds the record to the pending list nor grants a reward.
     */
    public TaskRecord save(BillRecord record){
        if(null == record)return null;
        TaskRecord bill = new TaskRecord(record);
        if(isDuplicate(bill)){
            LogUtil.w(SunManager.TAG,"不能重复入库：" + bill.toString());
            return null;
        }
        long r = store.insert(bill);
        if(r >= 0){
            RecordManager.peekInstance().addRecord(bill);
            return bill;
        }
        return null;
    }

    /**
     * A duplicate returns null without calling dispatchCommitResult, and archived records are
     * stored but kept out of the pending list.
     */
    public TaskRecord save(CoinBill cb){
       if(null == cb)return null;
        TaskRecord taskRecord = new TaskRecord(SunManager.peekInstance().getContext(),cb);
        if(isDuplicate(taskRecord)){
            LogUtil.w(SunManager.TAG,"不能重复入库：" + taskRecord.toString());
            return null;
        }
        long r = store.insert(taskRecord);
        if(r >= 0){
            if(!taskRecord.isArchived()){
                pendingBills.add(taskRecord);
            }
            RecordManager.peekInstance().addRecord(taskRecord);
            taskRecord.grantReward();
            cb.dispatchCommitResult(true);
            return taskRecord;
        }
        cb.dispatchCommitResult(false);
        return null;
    }

    /**
     * Copies the oldest pending records, at most limit of them, into a new Vector; with 30 pending
     * and limit 20, the first 20 are copied.
     */
    public Vector<TaskRecord> getRecent(int limit){
        Vector<TaskRecord> list = new Vector<>();
        if(limit < 0)return list;
        List<TaskRecord> subList = null;
        if(pendingBills.size() > limit){
            subList = pendingBills.subList(0,limit);
        }else{
            if(pendingBills.size() <= 0)return list;
            subList = pendingBills;
        }
        list.addAll(subList);
        return list;
    }

    public boolean isDuplicate(TaskRecord bill){
        return hasCompleted(bill.packageName,bill.type,bill.taskId,bill.createTime);
    }

    /**
     * @param taskCreateTime：用于 NOT_REPEAT_DAY 和 DEFAULT 类型
     */
    public boolean hasCompleted(String packageName,int bType,int taskId,long taskCreateTime){
        List<TaskRecord> list = null;
        CoinBill.TaskType type = CoinBill.TaskType.get(bType);
        // Any other task type leaves the list null, so the method returns false.
        if(type == CoinBill.TaskType.NOT_REPEAT){
            list =  store.queryByTask(packageName,CoinBill.TaskType.NOT_REPEAT.valuce,taskId);
        }else if(type == CoinBill.TaskType.NOT_REPEAT_DAY){
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(taskCreateTime);
            int y = calendar.get(Calendar.YEAR);
            // Calendar months start at 0, so a time in March gives 2, and adding 1 makes it 3.
            int m = 1 + calendar.get(Calendar.MONTH);
            int d = calendar.get(Calendar.DAY_OF_MONTH);
            list =  store.queryByDay(packageName,CoinBill.TaskType.NOT_REPEAT_DAY.valuce,taskId,y,m,d);
        }else if(type == CoinBill.TaskType.DEFAULT){
            list =  store.queryByTime(packageName,taskCreateTime);
        }
        return null != list && list.size() > 0;
    }

    /**
     * Marks the record archived, deletes its row by dbId, then refills from storage if the cache
     * is now empty.
     */
    public void delete(TaskRecord bill) {
        if(null == bill)return;
        pendingBills.remove(bill);
        bill.markArchived();
        store.deleteById(bill.dbId);
        fillFromStore();
    }


    public void deleteAll(List<TaskRecord> records) {
        if(null == records || records.size() == 0)return;
        for (TaskRecord bill:records){
            delete(bill);
        }
    }
}
