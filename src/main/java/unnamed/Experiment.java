package unnamed;

import org.json.JSONObject;

/**
 * The raw config entry of one server id, as ConfigManager holds it, with the typed bean last
 * built from it.
 */
public class Experiment extends ServerConfigResponse {
    private ServerConfigResponse convertedConfig;

    public ServerConfigResponse getConvertedConfig() {
        return convertedConfig;
    }

    public void setConvertedConfig(ServerConfigResponse convertedConfig) {
        this.convertedConfig = convertedConfig;
    }

    @Override
    public void parseData(int i, JSONObject object) {
    }
}
