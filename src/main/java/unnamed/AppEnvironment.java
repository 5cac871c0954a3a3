package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrero.fwk.analy.task.EventTaskManager;

/**
 * The analytics core's settings: the app, its analytics preferences, the attribution, the A/B
 * value and the event queue.
 */
public class AppEnvironment implements AnalyticsSetup {
    private final Context context;
    private final SharedPreferences preferences;
    private final AbConfig abConfig;

    AppEnvironment(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
        abConfig = new AbConfig(preferences);
    }

    @Override
    public Context getContext() {
        return context;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public ReferrerStore getReferrerStore() {
        return new ReferrerStore(context);
    }

    public AbConfig getAbConfig() {
        return abConfig;
    }

    public EventTaskManager getEventQueue() {
        return EventTaskManager.getInstance();
    }

    /**
     * The A/B value (ab_value of the A/B reply, through ActivityTracker.setStatus), kept for later
     * runs; 0 until one came.
     */
    public static class AbConfig {
        private final SharedPreferences preferences;

        AbConfig(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public int getAbValue() {
            return preferences.getInt("client_ab", 0);
        }

        void setAbValue(int value) {
            preferences.edit().putInt("client_ab", value).apply();
        }
    }
}
