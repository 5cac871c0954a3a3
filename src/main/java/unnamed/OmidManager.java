package unnamed;

import android.content.Context;

/**
 * The Open Measurement library's state in the app: the application context, kept from its
 * activation (AdColonyInitializer, SdkInitializer).
 */
final class OmidManager {
    private static final OmidManager instance = new OmidManager();

    private Context context;

    private OmidManager() {
    }

    static OmidManager getInstance() {
        return instance;
    }

    void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
