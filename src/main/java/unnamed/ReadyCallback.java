package unnamed;

/**
 * Told by ServerConfig.notifyReady.
 */
public interface ReadyCallback {
    void onReady();
}
