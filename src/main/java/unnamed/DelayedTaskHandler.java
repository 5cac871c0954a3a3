/*
 * Runs Task callbacks on a dedicated background HandlerThread. Each task is keyed by a message id
 * and fires 10 seconds after posting. Posting again with the same id replaces the pending task,
 * and cancelTask drops it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

class DelayedTaskHandler extends Handler {

    interface Task {
        void run();
    }

    private DelayedTaskHandler(Looper looper) {
        super(looper);
    }

    static DelayedTaskHandler create() {
        HandlerThread thread = new HandlerThread(HandlerThread.class.getSimpleName(),
                1);
        // The thread must be started before getLooper can return its looper.
        thread.start();

        return new DelayedTaskHandler(thread.getLooper());
    }

    private void replaceTask(int messageId, long delayMillis, Task task) {
        // Removing first keeps at most one pending task per id, so reposting restarts the delay.
        cancelTask(messageId);
        Message msg = obtainMessage(messageId);
        msg.obj = task;
        sendMessageDelayed(msg, delayMillis);
    }

    void cancelTask(int messageId) {
        removeMessages(messageId);
    }

    void postDelayedTask(int messageId, Task task) {
        replaceTask(messageId, 10000, task);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg != null) {
            Object obj = msg.obj;
            // Messages whose obj is not a Task are ignored.
            if (obj instanceof Task) {
                ((Task) obj).run();
            }
        }
    }
}
