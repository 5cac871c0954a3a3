/*
 * Holds one task-reward record with its creation day, app identity and scoring values. It is built
 * either from a live CoinBill or from a stored BillRecord. Records from BillRecord are always
 * archived; live ones are archived at construction when this app is the sun product or the sun app
 * is not installed. grantReward submits a reward event only for the sun product.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lorrabex.sun.provider.BillRecord;
import com.calrero.fwk.utils.AnalyticsConfig;
import com.calrero.fwk.utils.PackageUtils;
import com.calrero.sun.CoinBill;
import com.calrero.sun.SunManager;

import java.util.Calendar;

public class TaskRecord extends SunRecord {
    public long dbId = -1;
    public int year;
    public int month;
    public int day;
    public int pid;
    public String packageName;
    public int uid;
    public String signature;
    public int taskId;
    public String taskName;
    public String name;
    public long number;
    public int type;
    public float scoreR;
    public float scoreK;
    /**
     * 1 means archived; the default 0 means not.
     */
    int archivedState;
    public long createTime;

    TaskRecord() {

    }

    TaskRecord(Context context, CoinBill task) {
        Calendar calendar = Calendar.getInstance();
        createTime = calendar.getTimeInMillis();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January is stored as 1; isCreatedToday applies the same
        // +1 before comparing.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        pid = AnalyticsConfig.getProductId(context);
        packageName = context.getPackageName();
        uid = PackageUtils.getUid(context, packageName);
        signature = PackageUtils.getSignature(context, packageName);
        taskId = task.getTaskId();
        taskName = task.getKey();
        name = task.getEventName();
        number = task.getNumber();
        key = packageName;
        amount = number;
        type = task.getTaskType().valuce;
        final SunManager manager = SunManager.peekInstance();
        if (manager.isSunProduct() || (!manager.isSunInstalled())) {
            markArchived();
        }
        scoreR = task.getRate();
        scoreK = task.getScale();
    }

    public TaskRecord(BillRecord record) {
        createTime = record.getCreateTime();
        year = record.getCreateYear();
        month = record.getCreateMonth();
        day = record.getCreateDay();
        pid = record.getPid();
        packageName = record.getPackageName();
        uid = record.getVersionCode();
        signature = record.getVersionName();
        taskId = record.getTaskId();

        taskName = record.getKey();
        name = record.getEventName();
        number = record.getNumber();
        key = packageName;
        amount = number;
        type = record.getTaskType().valuce;
        scoreR = record.getRate();
        scoreK = record.getScale();
        markArchived();
    }

    /**
     * Sends pid as key1 and number under g_token; does nothing unless this app is the sun product.
     */
    void grantReward() {
        if (SunManager.peekInstance().isSunProduct()) {
            BaseEvent event = ActivityTracker.getInstance().createEvent("reward");
            event.setEbKey1(pid);
            event.put("g_token", number);
            event.send();
        }
    }


    /**
     * Returns true only on the call that first moves the state to archived; later calls return
     * false and change nothing.
     */
    boolean markArchived() {
        if (archivedState == 1) return false;
        archivedState = 1;
        return true;
    }

    boolean isArchived() {
        return archivedState == 1;
    }

    @Override
    @NonNull
    public String toString() {
        return "[" +
                "dbId:" + dbId +
                ",pid:" + pid +
                ",packageName:" + packageName +
                ",taskId:" + taskId +
                ",taskName:" + taskName +
                ",name:" + name +
                ",number:" + number +
                ",type:" + type +
                ",r:" + scoreR +
                ",k:" + scoreK +
                ",date:" + year + "" + month + "" + day +
                ",createTime:" + createTime +
                ",archived:" + (archivedState == 1) +
                ']';
    }

    /**
     * Income of today counts as exclusive.
     */
    @Override
    public boolean isExclusive() {
        return isCreatedToday();
    }

    /**
     * Compares the stored fields with today's in the default time zone, so a record made before
     * local midnight stops counting as today after it.
     */
    public boolean isCreatedToday() {
        final Calendar calendar = Calendar.getInstance();
        final int currentYear = calendar.get(Calendar.YEAR);
        final int currentMonth = calendar.get(Calendar.MONTH) + 1;
        final int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        return (currentYear == year)
                && (currentMonth == month)
                && (currentDay == day);
    }
}
