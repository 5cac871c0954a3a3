package unnamed;

/**
 * Holds the Adjust event token that active_buy is tracked under ("" while none is configured).
 */
public class AdjustTokenStore {
    private static AdjustTokenStore instance;
    private String eventToken = "";

    public static synchronized AdjustTokenStore getInstance() {
        if (instance == null) {
            instance = new AdjustTokenStore();
        }
        return instance;
    }

    public String getEventToken() {
        return eventToken;
    }

    public void setEventToken(String eventToken) {
        this.eventToken = eventToken;
    }
}
