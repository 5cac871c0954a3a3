package unnamed;

import android.content.Context;

/**
 * The analytics core (see {@link ActivityTracker}) under the name the SDK callers use; the one
 * instance is of this class, so every name reaches it.
 */
public class AdsSdk extends ActivityTracker {

    AdsSdk(Context context) {
        super(context);
    }

    public static AdsSdk getInstance() {
        return (AdsSdk) ActivityTracker.getInstance();
    }

    public static AdsSdk init(Context context) {
        return (AdsSdk) ActivityTracker.init(context);
    }
}
