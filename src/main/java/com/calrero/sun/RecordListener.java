/*
 * Receives totals and records from RecordManager; an empty key hears every record, otherwise only
 * matching ones.
 */
package com.calrero.sun;

import unnamed.SunRecord;

public interface RecordListener {
    /**
     * 监听指定key即可
     */
    String getKey();

    void apply(SunRecord store);
    void setTodayIncome(long income);
    /**
     * 更新总金额（包含非独占）
     */
    void setTotalAmount(long amount);

}
