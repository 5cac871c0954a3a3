package unnamed;

import android.content.Context;

/**
 * The context of the engine vendor's analytics pieces (EventDatabase): the analytics core's app,
 * null until the core has started.
 */
final class SdkHolder {

    static SdkHolder getInstance() {
        return EmptyHolder.defaultValue;
    }

    Context getContext() {
        ActivityTracker core = ActivityTracker.getInstance();
        return core == null ? null : core.getSettings().getContext();
    }
}
