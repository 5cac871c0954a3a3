package com.calrero.fwk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A one-second ticker on the main thread. On each tick every callback that canRefresh() gets
 * onTick(). In MODE_AUTO adding a callback starts the ticker and removing the last one stops it;
 * in MODE_MANUAL only start() and stop() do.
 */
public class Refresher {
    public static final int MODE_MANUAL = 0;
    public static final int MODE_AUTO = 1;
    static final long TICK_MILLIS = 1000L;

    public interface Callback {
        boolean canRefresh();

        void onTick();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private int mode = MODE_MANUAL;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (Callback callback : callbacks) {
                if (callback.canRefresh()) {
                    callback.onTick();
                }
            }
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void addCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        if (mode == MODE_AUTO) {
            start();
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
        if (mode == MODE_AUTO && callbacks.isEmpty()) {
            stop();
        }
    }

    /**
     * The first tick comes one second later; starting a running ticker changes nothing.
     */
    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(tick, TICK_MILLIS);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
