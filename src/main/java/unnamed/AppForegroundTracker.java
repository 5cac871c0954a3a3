/*
 * Tracks whether the app is in the foreground by counting started activities, less stopped ones,
 * among those the ad policy marks as tracked. onActivityStarted arms showOnResume; the next resume
 * that passes canShow sends app_show, resumes app_timer and moves the session to the foreground.
 * When the count falls to zero, onActivityStopped pauses the timer, posts delayed task 657, moves
 * the session to the background and records the stop time. A configuration change skips both the
 * decrement on stop and the increment on the next start, so a rotation leaves the count unchanged.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class AppForegroundTracker extends BaseTracker {
    private AdPolicy adPolicy;

    public AppForegroundTracker(ActivityTracker tracker, DelayedTaskHandler mHandler) {
        super(tracker, mHandler);
    }

    /**
     * Started minus stopped tracked activities; if it has gone negative, it is reset to zero
     * before the next increment.
     */
    private int activityCount = 0;
    private boolean ignoreNextStart = false;
    private boolean showOnResume = false;
    /**
     * True from the resume that sent app_show until the count drops back to zero.
     */
    private boolean adShown = false;
    private long lastStopTime = 0;

    private int cachedIntervalMs = -1;

    /**
     * Reads the app_resumed config with a default of 30, clamps it to at least zero and multiplies
     * it by 1000, so the default yields 30000 ms. The result is cached after the first call, so
     * later config changes are not seen.
     */
    private int getIntervalMillis() {
        if (cachedIntervalMs >= 0) return cachedIntervalMs;
        int mins = Math.max(0, StatAgent.getInstance().getConfig().getInt("app_resumed", 30));
        cachedIntervalMs = mins * 1000;
        return cachedIntervalMs;
    }

    private Timer getTimer() {
        Timer timer = StatAgent.findTimer(ActivityTracker.SRC_APP, "app_timer");
        if (timer == null) {
            timer = StatAgent.createTimer(ActivityTracker.SRC_APP, "app_timer");
        }
        return timer;
    }

    /**
     * If StatAgent has no policy, a fallback is used that tracks every activity and never reports
     * creation. The fallback is kept in adPolicy, so StatAgent is not asked again.
     */
    private AdPolicy getAdPolicy() {
        if (adPolicy == null) {
            adPolicy = StatAgent.getInstance().getAdPolicy();
        }
        if (adPolicy == null) {
            adPolicy = new AdPolicy() {
                @Override
                public boolean isTracked(Activity activity) {
                    return true;
                }

                @Override
                public boolean shouldReportCreate(Activity activity) {
                    return false;
                }
            };
        }
        return adPolicy;
    }

    @Override
    public void onSessionStart() {
        getTimer().start();
    }

    boolean isEligible(Activity a) {
        return getAdPolicy().isTracked(a);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (getAdPolicy().shouldReportCreate(activity)) {
            StatAgent.newEvent(ActivityTracker.SRC_APP, "app_create").send();
        }
    }

    @Override
    public void onActivityResumed(Activity a) {
        if (!isEligible(a)) return;
        if (showOnResume && canShow(a)) {
            adShown = true;
            getTimer().resume();
            // Pairs with the postDelayedTask(657) call made when the last activity stopped.
            mHandler.cancelTask(657);
            StatAgent.getSession().onForeground();

            StatAgent.newEvent("app_show").send();

            // Both times are divided into whole days since the epoch, in UTC; a stop at 23:59 and
            // a resume at 00:01 give different day numbers.
            long stopDay = lastStopTime / DateUtils.DAY_IN_MILLIS;
            long today = System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS;

            // a long enough absence or a new day counts as a resume
            if (Math.abs(System.currentTimeMillis() - lastStopTime) >= getIntervalMillis()
                    || stopDay != today) {
                // With the default 30000 ms, an absence of 45 s sends app_resumed and one of 10 s
                // does not. Because lastStopTime starts at 0, its day differs from today, so the
                // first app_show also sends app_resumed.
                StatAgent.newEvent("app_resumed").send();
            }
        }
        // The flag is cleared only once app_show has been sent, so a resume that fails canShow
        // keeps it armed for the next resume.
        if (adShown) showOnResume = false;
    }

    @Override
    public void onActivityStarted(Activity a) {
        if (!isEligible(a)) {
            return;
        }
        if (activityCount == 0 || !adShown) {
            showOnResume = true;
        }
        // The restart after a configuration change still arms showOnResume above, but it skips the
        // increment to match the skipped decrement.
        if (ignoreNextStart) {
            ignoreNextStart = false;
            return;
        }
        if (activityCount < 0) activityCount = 0;
        ++activityCount;
    }

    @Override
    public void onActivityStopped(Activity a) {
        if (!isEligible(a)) return;
        if (a.isChangingConfigurations()) {
            ignoreNextStart = true;
            return;
        }
        --activityCount;
        // Only the last tracked activity stopping counts as going to the background.
        if (activityCount == 0) {
            adShown = false;
            getTimer().pause();
            mHandler.postDelayedTask(657, this);

            StatAgent.getSession().onBackground();

            lastStopTime = System.currentTimeMillis();
        }
    }
}
