package unnamed;

/**
 * A position's settings from the server (A/B config, by the position's serverId); where they
 * exist they replace the local position config's values.
 */
public interface AdSettings {
    boolean isReorderEnabled();

    /** Shows a day; 0 or less: no limit. */
    int getShowTimes();

    int getIntervalSeconds();

    /** The position's switch. */
    boolean getAutoPlay();

    /** The module (waterfall) to load. */
    int getAdType();

    int getOrientation();

    int getRefreshInterval();

    int getServerId();

    /** Seconds a banner stays before the next one. */
    int getRefreshSeconds();
}
