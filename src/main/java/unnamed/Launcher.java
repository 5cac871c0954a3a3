package unnamed;

/**
 * Opens cross-promotion games for ExpManager.
 */
interface Launcher {
    void setListener(LaunchListener listener);
}
