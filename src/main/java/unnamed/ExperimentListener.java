package unnamed;

/**
 * Hears that the config of a server id is available or was updated; fromCache is true when it
 * came from prefs (or was already held) and false when it came from a network response.
 */
public interface ExperimentListener {
    void onSuccess(int serverId, boolean fromCache);
}
