package unnamed;

import android.app.Activity;

/**
 * Which activities the foreground tracking counts, and which one's creation is reported.
 */
public interface AdPolicy {
    boolean isTracked(Activity activity);

    boolean shouldReportCreate(Activity activity);
}
