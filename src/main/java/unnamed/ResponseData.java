package unnamed;

/**
 * A value the share server keeps under a key, as queryByKey returns it (Gson bean).
 */
public class ResponseData {
    private String value;

    public String getValue() {
        return value;
    }
}
