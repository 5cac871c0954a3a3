/*
 * A CoinBill carrying its creation date and time, process id, package and version fields, built
 * either from a TaskRecord or from ContentValues received by SunProvider, and written out again by
 * toContentValues. toContentValues stores a hash from computeHash, and fromValues rebuilds the
 * record and keeps it only when that stored hash equals a freshly computed one. The hash includes
 * the current time in 30-second buckets, so the check passes only when writing and reading fall in
 * the same bucket; a record written in bucket N and read in bucket N+1 comes back as null.
 */
package com.lorrabex.sun.provider;

import android.content.ContentValues;

import androidx.annotation.RestrictTo;

import com.calrero.sun.CoinBill;

import unnamed.TaskRecord;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class BillRecord extends CoinBill {

    int createYear;
    int createMonth;
    int createDay;
    /**
     * Last value produced by computeHash; each call overwrites it.
     */
    private long hash;

    /**
     * 创建时间
     */
    long createTime;

    /**
     * 进程id
     */
    int pid;

    /**
     * 包名
     */
    String packageName;

    /**
     * 版本号
     */
    int versionCode;

    /**
     * 版本名
     */
    String versionName;

    /**
     * Private, so instances come only from fromValues and fromRecord.
     */
    private BillRecord() {
    }

    static BillRecord fromValues(ContentValues value) {
        // A null input gives null instead of a record.
        if (value == null) {
            return null;
        }

        BillRecord billRecord = new BillRecord();
        // getAsLong and getAsInteger return boxed values, so each key must be present; a missing
        // key unboxes null and throws NullPointerException.
        billRecord.createTime = value.getAsLong("createTime");
        billRecord.createYear = value.getAsInteger("createYear");
        billRecord.createMonth = value.getAsInteger("createMonth");
        billRecord.createDay = value.getAsInteger("createDay");
        billRecord.pid = value.getAsInteger("pid");
        billRecord.packageName = value.getAsString("packageName");
        billRecord.versionCode = value.getAsInteger("versionCode");
        billRecord.versionName = value.getAsString("versionName");
        billRecord.setTaskId(value.getAsInteger("taskId"));
        billRecord.setKey(value.getAsString("taskName"));
        billRecord.setEventName(value.getAsString("name"));
        billRecord.setNumber(value.getAsInteger("number"));
        // The stored integer is mapped back to a TaskType, the reverse of the valuce written by
        // toContentValues.
        billRecord.setTaskType(TaskType.get(value.getAsInteger("type")));
        billRecord.setRate(value.getAsFloat("r"));
        billRecord.setScale(value.getAsFloat("k"));

        // A stored hash that differs from the recomputed one rejects the whole record.
        long vHash = value.getAsLong("hash");
        long compcuteHash = billRecord.computeHash();
        if (vHash == compcuteHash) {
            return billRecord;
        } else {
            return null;
        }
    }

    public static BillRecord fromRecord(TaskRecord record) {
        BillRecord billRecord = new BillRecord();
        billRecord.createTime = record.createTime;
        billRecord.createYear = record.year;
        billRecord.createMonth = record.month;
        billRecord.createDay = record.day;
        billRecord.pid = record.pid;
        billRecord.packageName = record.packageName;
        // versionCode takes the record's uid and versionName its signature, so the getters return
        // those values for records built here.
        billRecord.versionCode = record.uid;
        billRecord.versionName = record.signature;

        billRecord.setTaskId(record.taskId);
        billRecord.setKey(record.taskName);
        billRecord.setEventName(record.name);
        billRecord.setNumber(record.number);
        billRecord.setTaskType(TaskType.get(record.type));
        billRecord.setRate(record.scoreR);
        billRecord.setScale(record.scoreK);
        return billRecord;
    }

    private long computeHash() {
        // e.g. clock 90,000 ms gives 3, createTime 120,000 ms gives 2, a package hash of 50 and
        // number 7 add up to 62; packageName must be non-null.
        hash = System.currentTimeMillis() / 1000 / 30 + Math.abs(packageName.hashCode()) + createTime / 1000 / 60 + getNumber();
        return hash;
    }

    public int getCreateMonth() {
        return createMonth;
    }

    public String getVersionName() {
        return versionName;
    }

    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("createTime", createTime);
        contentValues.put("createYear", createYear);
        contentValues.put("createMonth", createMonth);
        contentValues.put("createDay", createDay);

        contentValues.put("pid", pid);
        contentValues.put("packageName", packageName);
        contentValues.put("versionCode", versionCode);
        contentValues.put("versionName", versionName);

        contentValues.put("taskId", getTaskId());
        contentValues.put("taskName", getKey());
        contentValues.put("name", getEventName());
        contentValues.put("number", getNumber());
        contentValues.put("type", getTaskType().valuce);

        contentValues.put("r", getRate());
        contentValues.put("k", getScale());
        // The hash is computed at write time, which starts the 30-second window that fromValues
        // checks against.
        contentValues.put("hash", computeHash());
        return contentValues;
    }

    public int getPid() {
        return pid;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getCreateDay() {
        return createDay;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getCreateYear() {
        return createYear;
    }
}
