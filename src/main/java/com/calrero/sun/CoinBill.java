/*
 * Describes one coin reward for a task and hands it to BillingManager at most once. Chained
 * setters fill in the task id, type, amount, rate, scale, key and event name, and setNumber also
 * captures the current rate from SunManager. commit marks the bill as used and passes it on, while
 * dispatchCommitResult reports outcomes to an optional listener.
 */
package com.calrero.sun;

import androidx.annotation.RestrictTo;

import com.calrero.fwk.utils.TrackerUtils;

import unnamed.BillingManager;

/**
 * 奖励
 */
public class CoinBill {
    /**
     * 任务id
     */
    int taskId;
    /**
     * 任务类型
     */
    TaskType taskType = TaskType.DEFAULT;
    /**
     * 数量
     */
    long number;
    /**
     * 当前兑换率（默认1）
     */
    float rate = 1;

    /**
     * 本次兑换的比率
     */
    float scale = 1.0f;

    String key;
    CommitCallback listener;
    /**
     * Guarded by the synchronized commit; once true, every later commit only reports failure.
     */
    private boolean committed = false;
    String eventName;

    public CoinBill() {

    }

    public CoinBill(int id, TaskType type) {
        taskId = id;
        taskType = type;
    }

    public TaskType getTaskType() {
        return taskType;
    }

    public long getNumber() {
        return number;
    }

    public CoinBill setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public CoinBill setTaskId(int taskId) {
        this.taskId = taskId;
        return this;
    }

    public CoinBill setNumber(long number) {
        // Snapshots SunManager's current rate at this moment. SunManager.getInstance must have run
        // first, because peekInstance is null until then; a later setRate overrides the value.
        this.rate = SunManager.peekInstance().getCurrentRate();
        this.number = number;
        return this;
    }

    public CoinBill setTaskType(TaskType taskType) {
        this.taskType = taskType;
        return this;
    }
    public CoinBill setEventName(String eventName){
        this.eventName = eventName;
        return this;
    }
    /**
     * 提交账单，每个账单只能提交一次
     */
    public synchronized void commit() {
        if (committed){
            //重复提交
            dispatchCommitResult(false);
            return;
        }
        committed = true;
        // The checks below only log warnings; the bill is still committed.
        if (taskId == 0){
            TrackerUtils.warn(SunManager.TAG , "commit:taskId == 0");
            if (taskType != TaskType.DEFAULT){
                TrackerUtils.warn(SunManager.TAG , "任务Id为0且任务类型有限制，！！！请检查！！！！");
            }
        }
        if (number <= 0){
            TrackerUtils.warn(SunManager.TAG , "commit:number <= 0");
        }
        BillingManager.peekInstance().commit(this);
    }

    public void setListener(CommitCallback listener) {
        this.listener = listener;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public void dispatchCommitResult(boolean result) {
        if (listener != null){
            listener.onCommitResult(result);
        }
    }

    public float getScale() {
        return scale;
    }

    public CoinBill setRate(float rate) {
        this.rate = rate;
        return this;
    }

    public CoinBill setKey(String key) {
        this.key = key;
        return this;
    }

    public float getRate() {
        return rate;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getKey() {
        return key;
    }

    public String getEventName() {
        return eventName;
    }

    public enum TaskType {
        DEFAULT(0),//随意
        NOT_REPEAT_DAY(1),//每天最多完成一次
        NOT_REPEAT(2);//只能完成一次

        public int valuce;

        TaskType(int valuce) {
            this.valuce = valuce;
        }

        /**
         * Maps by position: 0, 1 and 2 give DEFAULT, NOT_REPEAT_DAY and NOT_REPEAT, which match
         * their valuce numbers. 3 or more falls back to DEFAULT, and a negative value throws
         * ArrayIndexOutOfBoundsException.
         */
        public static TaskType get(int ordinal) {
            if (ordinal < TaskType.values().length) {
                return TaskType.values()[ordinal];
            }
            return DEFAULT;
        }
    }


    public interface CommitCallback {
        void onCommitResult(boolean success);
    }
}
