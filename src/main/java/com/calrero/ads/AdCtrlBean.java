package com.calrero.ads;

import org.json.JSONObject;

import unnamed.ServerConfigResponse;

/**
 * A/B ad control: replace_context 1 makes the ads run with a wrapped context.
 */
public class AdCtrlBean extends ServerConfigResponse {
    private int replace_context = 0;

    public boolean isReplaceContext() {
        return replace_context == 1;
    }

    @Override
    public void parseData(int i, JSONObject jsonObject) {
        replace_context = jsonObject.optInt("replace_context", replace_context);
    }
}
