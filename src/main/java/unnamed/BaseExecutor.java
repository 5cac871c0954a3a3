/*
 * Runs tasks on a ThreadExecutor that a subclass creates lazily on the first execute. It also
 * supplies hooks that rename and reprioritize a worker thread before it runs a NamedRunnable.
 */
package unnamed;

public abstract class BaseExecutor {
    /**
     * volatile, so the unlocked null check in execute sees a fully built executor made by another
     * thread.
     */
    protected volatile ThreadExecutor executor;
    /**
     * Zero-length array used only as the monitor for syncExecutor.
     */
    private byte[] lock = new byte[0];

    public static class NamedRunnable implements Runnable {
        public String name;
        public Runnable delegate;
        public int priority;

        @Override
        public void run() {
            delegate.run();
        }
    }

    protected ThreadExecutor.ThreadPoolHooks createThreadHooks() {
        return new ThreadExecutor.ThreadPoolHooks() {
            // Empty, so a thread keeps the name and priority of the last NamedRunnable it ran
            // while it runs later tasks.
            @Override
            public void afterExecute(Runnable r, Throwable t) {
            }

            @Override
            public void beforeExecute(Thread t, Runnable r) {
                if (r instanceof NamedRunnable) {
                    final NamedRunnable namedRunnable = (NamedRunnable)r;
                    if (namedRunnable.name != null) {
                        t.setName(namedRunnable.name);
                    }
                    // A NamedRunnable left at its default of 0 keeps the thread's priority.
                    if (namedRunnable.priority != 0) {
                        t.setPriority(namedRunnable.priority);
                    }
                }
            }
        };
    }

    protected abstract ThreadExecutor createExecutor();

    public void execute(Runnable runnable) {
        if (executor == null) {
            syncExecutor();
        }
        executor.execute(runnable);
    }

    /**
     * Checks again under the lock, so two threads that both pass execute's null check still create
     * only one executor.
     */
    private void syncExecutor() {
        synchronized (lock) {
            if (executor == null) {
                executor = createExecutor();
            }
        }
    }
}
