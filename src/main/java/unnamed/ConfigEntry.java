package unnamed;

/**
 * A name of the reward dialogs' ad slots and the number the analytics events give it.
 */
public class ConfigEntry {
    public final String name;
    public final String id;

    public ConfigEntry(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
