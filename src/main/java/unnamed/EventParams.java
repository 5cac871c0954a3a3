package unnamed;

/**
 * The parameters of an event or of the common properties; a null value removes the key.
 */
public class EventParams extends ImmutableParams {

    public synchronized void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
