/*
 * Posts runnables to the main looper or to one lazily created background HandlerThread. Both
 * handlers are created on first use with double-checked locking on the class.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadUtils {
    private static Handler mainHandler;
    /**
     * Volatile and set last, so a thread that sees true also sees mainHandler assigned.
     */
    private static volatile boolean mainInitialized;
    private static volatile Handler workerHandler;

    public static void initMainHandler() {
        if (mainInitialized) {
            return;
        }
        synchronized (ThreadUtils.class) {
            if (mainInitialized) {
                return;
            }
            mainHandler = new Handler(Looper.getMainLooper());
            // Creating the worker here lets postOnWorker use workerHandler directly once
            // initialization has run.
            getWorkerHandler();
            mainInitialized = true;
        }
    }

    public static void postDelayed(Runnable task, long delayMs) {
        // Only ensures the worker exists, not the main handler.
        getWorkerHandler().postDelayed(task, delayMs);
    }

    public static boolean postOnWorker(Runnable task) {
        if (task == null) {
            // A null task returns false without posting anything.
            return false;
        }
        if (!mainInitialized) {
            initMainHandler();
        }
        workerHandler.post(task);
        return true;
    }

    private static Handler getWorkerHandler() {
        if (workerHandler != null) {
            return workerHandler;
        }
        synchronized (ThreadUtils.class) {
            if (workerHandler == null) {
                // The thread is named from the class name plus its hash code, and it is started
                // before its looper is read.
                HandlerThread thread = new HandlerThread(ThreadUtils.class.getName() + ThreadUtils.class.hashCode(), 1);
                thread.start();
                workerHandler = new Handler(thread.getLooper());
            }
            return workerHandler;
        }
    }

    public static void postOnMain(Runnable task) {
        if (!mainInitialized) {
            initMainHandler();
        }
        mainHandler.post(task);
    }
}
