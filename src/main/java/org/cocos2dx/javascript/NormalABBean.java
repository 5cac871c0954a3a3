/*
 * Holds two integer switches read from a server config JSON object, each defaulting to 2, and
 * hands the same object back from toJSON.
 */
package org.cocos2dx.javascript;

import org.json.JSONObject;

import unnamed.ServerConfigResponse;

public class NormalABBean extends ServerConfigResponse {
    private int lucky_gold_switch = 2; // 幸运金币开关
    private int fun_rate_switch = 2; // 评分引导开关

    private JSONObject mJSONObject;

    private boolean m_isValid = false;

    public int getLuckyGoldSwitch(){
        return lucky_gold_switch;
    }

    public int getFunRateSwitch(){
        return  fun_rate_switch;
    }
    public boolean isValid() {
        return m_isValid;
    }

    @Override
    public void parseData(int i, JSONObject jsonObject) {
        this.mJSONObject = jsonObject;
        // A null object leaves the bean invalid and both switches unchanged; optInt below likewise
        // keeps the current value when a key is missing.
        if(this.mJSONObject != null) {
            this.m_isValid = true;
            this.lucky_gold_switch = jsonObject.optInt("lucky_gold_switch", this.lucky_gold_switch);
            this.fun_rate_switch = jsonObject.optInt("fun_rate_switch", this.fun_rate_switch);
        }
    }

    @Override
    public JSONObject toJSON() {
        return mJSONObject;
    }

}
