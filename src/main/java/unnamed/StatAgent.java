package unnamed;

import android.content.Context;

/**
 * The analytics core (see {@link ActivityTracker}) under the name the foreground tracking uses.
 */
public class StatAgent extends ActivityTracker {

    private StatAgent(Context context) {
        super(context);
    }
}
