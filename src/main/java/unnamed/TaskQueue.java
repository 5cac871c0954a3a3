/*
 * Runs AdRequestBase tasks one at a time in arrival order. Each task gets the single-thread
 * executor and, when done, calls onTaskFinished to start the next one.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueue implements AdRequestBase.TaskCallback {
    private final ArrayDeque<AdRequestBase> pendingTasks = new ArrayDeque<>();
    private AdRequestBase currentTask = null;

    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    /**
     * One core thread, at most one thread and an unbounded queue, so the work that tasks submit
     * runs one item at a time.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(
        1, 1, 1, TimeUnit.SECONDS, workQueue);


    private void runNext() {
        currentTask = pendingTasks.poll();
        if (currentTask != null) {
            currentTask.start(executor);
        }
    }

    @Override
    public void onTaskFinished(AdRequestBase task) {
        currentTask = null;
        runNext();
    }

    public void enqueue(AdRequestBase task) {
        task.setCallback(this);
        pendingTasks.add(task);
        // Starts the task at once only when no task is running; otherwise it waits for
        // onTaskFinished. Neither method locks, so both depend on being called from one thread.
        if (currentTask == null) {
            runNext();
        }
    }
}
