package com.calrero.fwk.analy.task;

import com.calrero.fwk.utils.LogUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.ActivityTracker;
import unnamed.EventBuilder;

/**
 * The event queue. An event that passes the core's filters is kept in the queue table and
 * uploaded from one worker thread: a common event together with those of the next few seconds,
 * a "now" event at once, a lazy one with the next upload that something else starts (flush, a
 * common or now event, the app coming to or leaving the screen, the next start).
 */
public class EventTaskManager {
    private static final long COMMON_DELAY_MILLIS = 1000;
    private static EventTaskManager instance;

    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "event-queue");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> upload;

    public static synchronized EventTaskManager getInstance() {
        if (instance == null) {
            instance = new EventTaskManager();
        }
        return instance;
    }

    public void submit(EventBuilder event) {
        submitCommon(event);
    }

    public void submitCommon(EventBuilder event) {
        add(event, COMMON_DELAY_MILLIS);
    }

    public void submitNow(EventBuilder event) {
        add(event, 0);
    }

    public void submitLazy(EventBuilder event) {
        add(event, -1);
    }

    public void flush() {
        schedule(0);
    }

    private void add(EventBuilder event, long delayMillis) {
        final ActivityTracker core = ActivityTracker.getInstance();
        if (core == null) {
            LogUtils.w(ActivityTracker.TAG, "not started, event dropped: " + event.getEventName());
            return;
        }
        if (!core.accept(event)) {
            return;
        }
        final JSONObject json = event.toJson();
        worker.execute(() -> core.store(json));
        if (delayMillis >= 0) {
            schedule(delayMillis);
        }
    }

    /**
     * A waiting upload due as soon stays and a later one is brought forward; one that may have
     * started already read the table, so another follows it.
     */
    private synchronized void schedule(long delayMillis) {
        if (upload != null && !upload.isDone()) {
            long due = upload.getDelay(TimeUnit.MILLISECONDS);
            if (due > 0 && due <= delayMillis) {
                return;
            }
            if (due > delayMillis) {
                upload.cancel(false);
            }
        }
        upload = worker.schedule(() -> {
            ActivityTracker core = ActivityTracker.getInstance();
            if (core != null) {
                core.upload();
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }
}
