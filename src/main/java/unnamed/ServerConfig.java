/*
 * Reads the server URL from the tracker preferences, defaulting to empty, and fires the ready
 * callback when one is set.
 */
package unnamed;

public class ServerConfig {
    ReadyCallback listener;

    public String getServerUrl() {
        return ActivityTracker.getInstance().getSettings().getPreferences().getString("url", "");
    }

    public void notifyReady() {
        ReadyCallback listener = this.listener;
        if (listener != null) {
            listener.onReady();
        }
    }
}
