package unnamed;

import android.content.Context;

import com.calrero.sun.CoinBill;

import java.util.List;

/**
 * Stores this app's coin bills and relays the pending ones to the sun app, a batch at a time.
 * After a failed batch the owner schedules a retry, each one waiting twice as long as the last
 * (30 s up to 30 min); a batch that goes through starts again from 30 s.
 */
class BillSender extends AbstractRequestHandler {
    private static final int BATCH = 20;
    private static final long FIRST_RETRY_DELAY = 30 * 1000L;
    private static final long MAX_RETRY_DELAY = 30 * 60 * 1000L;
    private int failures;

    BillSender(Context context, BillingManager owner) {
        super(context, owner);
    }

    /**
     * Stores the bill and reports the commit result; a bill for the sun app stays pending.
     */
    void addBill(CoinBill bill) {
        getBillStore().save(bill);
    }

    /**
     * Pulls the sun app's rate, then sends the oldest pending bills, unless a batch is on its way
     * or none waits.
     */
    void sendNext() {
        if (requesting) {
            return;
        }
        clearCaches();
        if (isEmpty()) {
            return;
        }
        requesting = true;
        submit(getBillStore().getRecent(BATCH));
    }

    boolean isEmpty() {
        return getBillStore().size() == 0;
    }

    boolean isBusy() {
        return requesting || pending;
    }

    long getRetryDelay() {
        return Math.min(FIRST_RETRY_DELAY << Math.min(Math.max(failures - 1, 0), 6), MAX_RETRY_DELAY);
    }

    void resetState() {
        requesting = false;
        pending = false;
    }

    @Override
    public void onSuccess(List<TaskRecord> items) {
        failures = 0;
        super.onSuccess(items);
    }

    @Override
    public void onFailure(List<TaskRecord> items, String errorMessage) {
        failures++;
        super.onFailure(items, errorMessage);
        owner.sendPending();
    }
}
