package unnamed;

/**
 * The positions' settings from the A/B config.
 */
public class AdSettingsManager {
    private static AdSettingsManager instance;

    public static synchronized AdSettingsManager getInstance() {
        if (instance == null) {
            instance = new AdSettingsManager();
        }
        return instance;
    }

    /**
     * null while the A/B config holds none for the id: the local position config applies.
     */
    public AdSettings getSettings(int serverId) {
        return ConfigManager.getInstance().getConfig(serverId, AdSettings.class);
    }
}
