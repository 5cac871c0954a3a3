package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

/**
 * Base of the core's activity trackers (registered on the Application). A session begins with the
 * first activity the user sees and ends when the delayed task runs: the tracker posts itself
 * (message 657) when the app leaves the screen and cancels that when it comes back, so a short
 * absence keeps the session.
 */
abstract class BaseTracker implements Application.ActivityLifecycleCallbacks, DelayedTaskHandler.Task {
    final ActivityTracker tracker;
    final DelayedTaskHandler mHandler;
    private volatile boolean inSession;

    BaseTracker(ActivityTracker tracker, DelayedTaskHandler mHandler) {
        this.tracker = tracker;
        this.mHandler = mHandler;
    }

    public abstract void onSessionStart();

    /**
     * The session's end (on the handler's thread): its timers report.
     */
    @Override
    public void run() {
        inSession = false;
        tracker.stopTimers();
    }

    /**
     * True when the user can see the app (screen on, not locked); a new session begins then.
     */
    boolean canShow(Context context) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (!power.isInteractive() || keyguard.isKeyguardLocked()) {
            return false;
        }
        if (!inSession) {
            inSession = true;
            onSessionStart();
        }
        return true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
