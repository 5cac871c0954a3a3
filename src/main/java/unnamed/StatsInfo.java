package unnamed;

/**
 * The app and device facts sent with every event (StatsInfoProvider).
 */
public interface StatsInfo {
    int getVersionCode();

    String getVersionName();

    int getStartDayIndex();

    int getCurrentDayIndex();

    EventParams getProperties();

    boolean isUpgradeUser();
}
