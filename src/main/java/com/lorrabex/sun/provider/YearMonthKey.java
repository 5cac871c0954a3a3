package com.lorrabex.sun.provider;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.TaskRecord;

public class YearMonthKey {
    int year;
    int month;
    long hash;

    public YearMonthKey(int year, int month, long hash) {
        this.year = year;
        this.month = month;
        this.hash = hash;
    }

    public YearMonthKey(TaskRecord record) {
        this.year = record.type;
        this.month = record.taskId;
        this.hash = record.createTime;
    }

    static YearMonthKey parse(String value) {
        // 格式: year-month-hash
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        value = value.trim();

        String[] values = value.split("-");
        if (values.length != 3) {
            return null;
        }
        try {
            int year = Integer.valueOf(values[0]);
            int month = Integer.valueOf(values[1]);
            long hash = Long.valueOf(values[2]);
            return new YearMonthKey(year, month, hash);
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
            return this.hash == ym.hash && this.year == ym.year && this.month == ym.month;
        } else if (obj instanceof String) {
            return toString().equals(obj);
        }
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        return year + "-" + month + "-" + hash;
    }
}
