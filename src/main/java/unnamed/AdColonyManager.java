package unnamed;

import android.content.Context;

/**
 * The Open Measurement library's state in the app: the application context, kept from its
 * activation (AdColonyInitializer, SdkInitializer).
 */
final class AdColonyManager {
    private static final AdColonyManager instance = new AdColonyManager();

    private Context context;

    private AdColonyManager() {
    }

    static AdColonyManager getInstance() {
        return instance;
    }

    void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
