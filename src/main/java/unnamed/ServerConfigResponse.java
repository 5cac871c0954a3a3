/*
 * Holds a parsed server config reply: server id, error code, country and the config objects from
 * the "configures" array. parseJSON keeps the raw JSON for toJSON and copyFrom, and passes each
 * object entry with its array index to the subclass's parseData.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ServerConfigResponse {
    int mServerId;
    int mErrCode;
    String mCountry = "";
    ArrayList<JSONObject> mDataList = new ArrayList();
    JSONObject json;

    public void copyFrom(ServerConfigResponse res) {
        // This re-parses the other response's raw JSON rather than copying its fields, so
        // parseData runs again here.
        parseJSON(res.json);
    }

    public ArrayList<JSONObject> getData() {
        return mDataList;
    }
    public int getErrCode() {
        return mErrCode;
    }

    public int getServerId() {
        return mServerId;
    }

    public boolean isEmpty() {
        return isErrorData();
    }

    public boolean isErrorData() {
        return mDataList == null || mDataList.size() == 0;
    }

    public boolean isVilid() {
        return !isErrorData();
    }

    /**
     * 分发可解析的数据内容，这里isEmpty()一定返回false
     */
    public abstract void parseData(int i, JSONObject object);

    public void parseJSON(JSONObject json) {
        this.json = json;
        if (json != null) {
            mServerId = json.optInt("server_id");
            mErrCode = json.optInt("server_err_code");
            // A missing country keeps the current value, which is "" on a new object.
            mCountry = json.optString("country", mCountry);
            JSONArray array = json.optJSONArray("configures");
            if (array != null) {
                // An absent or empty array leaves the previous list as it is, while a non-empty
                // one replaces it. Entries that are not objects are skipped but keep their index,
                // so [obj, 5, obj] calls parseData with 0 and 2.
                if (array.length() > 0) {
                    mDataList.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject data = array.optJSONObject(i);
                        if (data != null) {
                            mDataList.add(data);
                            parseData(i, data);
                        }
                    }
                }
            }
        }
    }

    public JSONObject toJSON() {
        return json;
    }
}
