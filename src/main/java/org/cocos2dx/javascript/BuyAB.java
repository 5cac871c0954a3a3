package org.cocos2dx.javascript;

import org.json.JSONObject;

import unnamed.ServerConfigResponse;

/**
 * A/B start-up switch: ji_open 1 lets a buy user skip the loading at once; loading_time is how
 * many seconds the loading waits otherwise.
 */
public class BuyAB extends ServerConfigResponse {
    private int ji_open = 0;
    private int loading_time = 0;

    public boolean isJiOpen() {
        return ji_open == 1;
    }

    public int getLoadingTime() {
        return loading_time;
    }

    @Override
    public void parseData(int i, JSONObject jsonObject) {
        ji_open = jsonObject.optInt("ji_open", ji_open);
        loading_time = jsonObject.optInt("loading_time", loading_time);
    }
}
