package unnamed;

import android.content.Context;

/**
 * What the analytics settings are read for: the app's context.
 */
public interface AnalyticsSetup {
    Context getContext();
}
