package unnamed;

/**
 * The "analy_sdk" settings of the local config (see AnalyticsConfig).
 */
public interface AnalyticsConfigProvider {
    int getInt(String configName, int defVaule);

    String getString(String configName, String defVaule);

    boolean isAppTimerOpen();

    String getUpDbDataProcess();
}
