package unnamed;

/**
 * The server settings of the positions, by serverId.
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
     * null: the server has none (they come with the A/B config, which has none for the ad
     * positions yet), so the local position config applies.
     */
    public AdSettings getSettings(int serverId) {
        return null;
    }
}
