package unnamed;

/**
 * A name of the reward dialogs' ad slots and the number the analytics events give it. Nothing
 * reads them back, so it keeps neither.
 */
public class ConfigEntry {

    public ConfigEntry(String name, String id) {
    }
}
