package unnamed;

import org.json.JSONObject;

/**
 * A position's settings from the A/B config (by the position's serverId), in the keys of the
 * local position config; where they exist they replace the local values.
 */
public class AdSettings extends ServerConfigResponse {
    private boolean resort;
    private int show_time;
    private int split_time;
    private boolean adSwitch = true;
    private int moduleId;
    private int orientation;
    private int refresh_interval;
    private int refresh_seconds;

    public boolean isReorderEnabled() {
        return resort;
    }

    /** Shows a day; 0 or less: no limit. */
    public int getShowTimes() {
        return show_time;
    }

    public int getIntervalSeconds() {
        return split_time;
    }

    /** The position's switch. */
    public boolean getAutoPlay() {
        return adSwitch;
    }

    /** The module (waterfall) to load. */
    public int getAdType() {
        return moduleId;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getRefreshInterval() {
        return refresh_interval;
    }

    /** Seconds a banner stays before the next one. */
    public int getRefreshSeconds() {
        return refresh_seconds;
    }

    @Override
    public void parseData(int i, JSONObject json) {
        resort = json.optBoolean("resort", resort);
        show_time = json.optInt("show_time", show_time);
        split_time = json.optInt("split_time", split_time);
        adSwitch = json.optBoolean("adSwitch", adSwitch);
        moduleId = json.optInt("moduleId", moduleId);
        orientation = json.optInt("orientation", orientation);
        refresh_interval = json.optInt("refresh_interval", refresh_interval);
        refresh_seconds = json.optInt("refresh_seconds", refresh_seconds);
    }
}
