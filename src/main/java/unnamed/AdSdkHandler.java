package unnamed;

import android.content.Context;

/**
 * The analytics core (see {@link ActivityTracker}) under the name the event builders use.
 */
public class AdSdkHandler extends ActivityTracker {

    private AdSdkHandler(Context context) {
        super(context);
    }
}
