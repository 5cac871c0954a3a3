package unnamed;

import org.json.JSONObject;

/**
 * A/B ad settings of the reward dialogs: a full-screen ad after every full_ad_interval dialogs
 * (3 until the config gives another value).
 */
public class AdConfig extends ServerConfigResponse {
    private int full_ad_interval = 3;

    public int getFullAdInterval() {
        return full_ad_interval;
    }

    @Override
    public void parseData(int i, JSONObject jsonObject) {
        full_ad_interval = jsonObject.optInt("full_ad_interval", full_ad_interval);
    }
}
