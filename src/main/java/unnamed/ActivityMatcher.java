package unnamed;

import android.app.Activity;

/**
 * The activity sorting of StatisticsActivityFilter; as the core's AdPolicy it tracks the normal
 * activities and reports the main one's creation.
 */
public interface ActivityMatcher extends AdPolicy {
    boolean isNormalActivity(Activity activity);

    boolean isMainActivity(Activity activity);

    @Override
    default boolean isTracked(Activity activity) {
        return isNormalActivity(activity);
    }

    @Override
    default boolean shouldReportCreate(Activity activity) {
        return isMainActivity(activity);
    }
}
