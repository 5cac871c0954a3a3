/*
 * Hands callers a live Activity by keeping one instance of itself in a static field. launch
 * returns that instance right away when it exists and isn't finishing. Otherwise it queues the
 * callback, starts the activity in a new task and schedules a 4-second timeout. onCreate stores
 * the instance, pushes its task to the back and answers queued callbacks with onReady. A timeout
 * or a failed start answers with onFailed, and because each path first removes the callback from
 * the queue, a callback gets only one of the two outcomes.
 */
package com.lorrabex.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ThreadUtils;

public final class EActivity extends Activity {

    /**
     * Set in onCreate and cleared in onDestroy; a non-null instance that is finishing is treated
     * as absent.
     */
    private static EActivity instance;
    /** Every launch waiting for the activity; each is told once, ready or failed. */
    private static final List<OpenCallback> pendingCallbacks = new CopyOnWriteArrayList<>();

    public static EActivity getInstance() {
        return instance;
    }

    public static void launch(final Context context, final OpenCallback callback) {
        if (instance != null && !instance.isFinishing()) {
            callback.onReady(instance);
            return;
        }

        pendingCallbacks.add(callback);
        final Intent intent = new Intent(context, EActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // On the main thread the start is moved to a worker, and a failure there reports onFailed;
        // off the main thread it runs inline.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            ThreadUtils.postOnWorker(new Runnable() {
                @Override
                public void run() {
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null && pendingCallbacks.remove(callback)) {
                            callback.onFailed();
                        }
                    }
                }
            });
        } else {
            context.startActivity(intent);
        }
        // After 4000 ms, a callback that onCreate has not yet taken is failed.
        ThreadUtils.postDelayed(() -> onTimeout(callback), 4000L);
    }

    private static void onTimeout(OpenCallback callback) {
        if (pendingCallbacks.remove(callback)) {
            callback.onFailed();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
        // Sends the new task behind the others, and onResume repeats this each time the activity
        // comes forward.
        moveTaskToBack(true);

        // The CopyOnWriteArrayList iterates over a snapshot, so removing inside the loop doesn't
        // throw.
        for (OpenCallback callback : pendingCallbacks) {
            // remove is false when the timeout already claimed the callback, so onReady never
            // follows onFailed.
            if (pendingCallbacks.remove(callback)) {
                callback.onReady(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        moveTaskToBack(true);
    }

    public interface OpenCallback {
        void onReady(Activity activity);

        void onFailed();
    }
}
