package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrero.sun.CoinBill;

import java.util.List;

/**
 * BillingManager's worker thread: stores committed bills, sends the pending ones to the sun app,
 * drops the ones the sun app confirmed and runs the scheduled retries, one at a time.
 */
public class BillHandler extends Handler {
    private static final int MSG_SUBMIT = 1;
    private static final int MSG_SEND = 2;
    private static final int MSG_RETRY = 3;
    private static final int MSG_SENT = 4;

    private final BillingManager owner;

    BillHandler(BillingManager owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    void start() {
        if (!hasMessages(MSG_SEND)) {
            sendEmptyMessage(MSG_SEND);
        }
    }

    void stop() {
        removeMessages(MSG_SEND);
    }

    void scheduleRetry(int senderHash, long delay) {
        removeMessages(MSG_RETRY);
        sendMessageDelayed(obtainMessage(MSG_RETRY, senderHash, 0), delay);
    }

    void submit(CoinBill bill) {
        obtainMessage(MSG_SUBMIT, bill).sendToTarget();
    }

    /**
     * The records the sun app now holds: they leave this app's store.
     */
    void sendList(List<TaskRecord> list) {
        obtainMessage(MSG_SENT, list).sendToTarget();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SUBMIT:
                owner.saveBill((CoinBill) msg.obj);
                break;
            case MSG_SEND:
                owner.getDataSender().sendNext();
                break;
            case MSG_RETRY:
                owner.retry(msg.arg1);
                break;
            case MSG_SENT:
                owner.getStorage().deleteAll((List<TaskRecord>) msg.obj);
                break;
            default:
                break;
        }
    }
}
