/*
 * Identifies a task occurrence by type, taskId and createTime, with the text form
 * "type-taskId-createTime". toString writes that form, parse reads it back, and SunProvider parses
 * its query args with it. equals accepts either another key or that string.
 */
package com.lorrabex.sun.provider;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.TaskRecord;

public class YearMonthKey {
    int type;
    int taskId;
    long createTime;

    public YearMonthKey(int type, int taskId, long createTime) {
        this.type = type;
        this.taskId = taskId;
        this.createTime = createTime;
    }

    public YearMonthKey(TaskRecord record) {
        this.type = record.type;
        this.taskId = record.taskId;
        this.createTime = record.createTime;
    }

    /**
     * Returns null for empty input, a wrong piece count or a non-numeric piece.
     */
    static YearMonthKey parse(String value) {
        // 格式: type-taskId-createTime
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        value = value.trim();

        // Splitting on "-" breaks on negative numbers: "-1-2-3" gives four pieces with an empty
        // first one, so it is rejected.
        String[] values = value.split("-");
        if (values.length != 3) {
            return null;
        }
        try {
            // A non-numeric piece throws NumberFormatException, which the catch turns into null.
            int type = Integer.valueOf(values[0]);
            int taskId = Integer.valueOf(values[1]);
            long createTime = Long.valueOf(values[2]);
            return new YearMonthKey(type, taskId, createTime);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof YearMonthKey) {
            YearMonthKey ym = (YearMonthKey) obj;
            return this.createTime == ym.createTime && this.type == ym.type && this.taskId == ym.taskId;
        } else if (obj instanceof String) {
            // Compares with the text form, e.g. a key with type 3, taskId 7 and createTime 120000
            // equals "3-7-120000".
            return toString().equals(obj);
        }
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        return type + "-" + taskId + "-" + createTime;
    }
}
