package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * BaseExecutor's pool: a fixed number of threads that run the given hooks before and after each
 * task.
 */
public class ThreadExecutor extends ThreadPoolExecutor {

    public interface ThreadPoolHooks {
        void beforeExecute(Thread t, Runnable r);

        void afterExecute(Runnable r, Throwable t);
    }

    private final ThreadPoolHooks hooks;

    public ThreadExecutor(int threads, ThreadPoolHooks hooks) {
        super(threads, threads, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        this.hooks = hooks;
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        hooks.beforeExecute(t, r);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        hooks.afterExecute(r, t);
    }
}
