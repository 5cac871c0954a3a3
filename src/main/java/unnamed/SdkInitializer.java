/*
 * Runs one-time SDK setup. The first initialize call with a non-null context sets the flag, then
 * initializes OMID, the screen monitor, activity monitoring and the HTTP executor in that order.
 * Any later call does nothing.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.util.Preconditions;

/**
 * 初始化入口
 */
public class SdkInitializer {
    private boolean initialized;

    private void checkContext(Context context) {
        // Throws for a null context before the flag is touched, so a later call with a valid
        // context can still initialize.
        Preconditions.checkNotNull(context, "Application Context cannot be null");
    }

    String getVersion() {
        return "1.2.15-Mintegral";
    }

    void initialize(Context context) {
        checkContext(context);
        if (!isInitialized()) {
            // The flag is set before the init calls, so if one of them throws, later calls won't
            // retry.
            setInitialized(true);
            OmidManager.getInstance().init(context);
            // This only stores the application context. The monitor is not started here.
            ScreenStateMonitor.getInstance().init(context);
            ActivityMonitor.init(context);
            HttpExecutor.getInstance().init(context);
        }
    }

    /**
     * Sets internal {@link #initialized} flag
     */
    void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * Returns internal {@link #initialized} flag
     */
    boolean isInitialized() {
        return this.initialized;
    }
}
