/*
 * Measures an event's duration with a lazily created ElapsedTimer and submits the event through
 * EventTaskManager in one of several modes. start records startTime and starts the stopwatch, and
 * pause and resume drive it. stop or the static start helpers stamp endTime and call report.
 * Activity callbacks act only when the activity's hashCode equals activityHash and tracking is
 * set. report adds the duration plus optional process, activity and lifetime fields before
 * submitting.
 */
package unnamed;

import android.app.Activity;

import com.calrero.fwk.analy.task.EventTaskManager;
import com.calrero.fwk.analy.task.ReportMode;

import java.util.concurrent.TimeUnit;

/**
 * Times an event and reports its duration, optionally together with
 * process, activity and lifetime data.
 */
public class ActivityTimer extends EventBuilder<ActivityTimer> implements Timer {
    private ElapsedTimer stopwatch;

    private int activityHash;
    private long startTime;
    private long endTime;
    private String activityName;
    private String canonicalName;
    private boolean tracking;
    private boolean reportProcessName;
    private boolean reportLifetime;
    private boolean reportActivity;
    private String processName;
    private TimeUnit timeUnit;

    /**
     * Built on first use with the timeUnit value held at that moment; assigning timeUnit later
     * does not reach an existing stopwatch.
     */
    private ElapsedTimer getStopwatch() {
        if (stopwatch == null) {
            stopwatch = new ElapsedTimer(timeUnit);
        }

        return stopwatch;
    }

    private void resetStopwatch() {
        getStopwatch().pause();
    }

    /**
     * Sampling gates only the extra fields and the submission; ActivityTracker.track and setDebug
     * run whether or not the event was sampled.
     */
    private void report(ReportMode batchMode) {
        if (shouldSample()) {
            put("event_duration", getDuration());

            if (tracking) {
                if (reportProcessName) {
                    put("process_name", processName);
                }

                if (reportActivity) {
                    put("activity_name", activityName);
                    put("canonical_name", canonicalName);
                }

                if (reportLifetime) {
                    // Wall-clock span between start and the stamped end, e.g. startTime 1000 and
                    // endTime 4500 give 3500 ms, independent of the pauses the stopwatch counts.
                    long lifetime = endTime - startTime;
                    put("activity_life_time", lifetime);
                }
            }

            report();

            // A null mode means the default submit; a mode other than the four handled here
            // submits nothing after report().
            if (batchMode == null) {
                EventTaskManager.getInstance().submit(this);
            } else if (batchMode == ReportMode.common) {
                EventTaskManager.getInstance().submitCommon(this);
            } else if (batchMode == ReportMode.now) {
                EventTaskManager.getInstance().submitNow(this);
            } else if (batchMode == ReportMode.lazy) {
                EventTaskManager.getInstance().submitLazy(this);
            }
        }

        ActivityTracker.getInstance().track(this);
        setDebug(true);
    }

    /**
     * Reports a timer that is not tracking an activity, in common mode.
     */
    public static void startCommon(ActivityTimer activityTimer) {
        // A timer tracking an activity is reported from onActivityStopped instead, so this helper
        // returns without stamping endTime.
        if (activityTimer.tracking) {
            return;
        }

        activityTimer.endTime = System.currentTimeMillis();
        activityTimer.report(ReportMode.common);
    }

    public static void startLazy(ActivityTimer activityTimer) {
        if (activityTimer.tracking) {
            return;
        }

        activityTimer.endTime = System.currentTimeMillis();
        activityTimer.report(ReportMode.lazy);
    }

    public static void startNow(ActivityTimer activityTimer) {
        if (activityTimer.tracking) {
            return;
        }

        activityTimer.endTime = System.currentTimeMillis();
        activityTimer.report(ReportMode.now);
    }

    public long getDuration() {
        return getStopwatch().elapsedLong();
    }

    public void onActivityStopped(Activity activity) {
        // Identity is checked by hashCode against activityHash; a mismatch or a non-tracking timer
        // leaves the timer untouched.
        if (!matchesActivity(activity.hashCode()) || !tracking) {
           // Not related to this timer.
           return;
        }

        endTime = System.currentTimeMillis();

        report(null);
    }

    public boolean matchesActivity(int hashCode) {
        return activityHash == hashCode;
    }

    public void onActivityStarted(Activity activity) {
        if (!matchesActivity(activity.hashCode()) || !tracking) {
            // Not related to this timer... So ignore it.
            return;
        }

        resetStopwatch();
    }

    /**
     * Reports the timer unless it is tracking an activity.
     */
    public void stop() {
        if (!tracking) {
            endTime = System.currentTimeMillis();
            report(null);
        }
    }

    protected ActivityTimer() {
        super(0, null);
    }

    /**
     * A timer of the core (ActivityTracker.createTimer).
     */
    ActivityTimer(int src, String eventName) {
        super(src, eventName);
    }

    @Override
    public void start() {
        // startTime is in epoch milliseconds and is also the stopwatch's start point, so lifetime
        // and duration share an origin.
        startTime = System.currentTimeMillis();
        getStopwatch().start(startTime);
    }

    @Override
    public void pause() {
        getStopwatch().pause();
    }

    @Override
    public void resume() {
        // Restarts the stopwatch at the current wall-clock time, the same clock start() uses.
        getStopwatch().start(System.currentTimeMillis());
    }
}
