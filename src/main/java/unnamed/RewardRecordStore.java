/*
 * Keeps campaign records as a JSON array under the resolved wdd key of a key-value store.
 * addCampaign reads the stored string through decode, appends the new record and writes the array
 * back through Encryptor.encrypt. getCampaigns decodes the string again and rebuilds only the
 * records that pass isValid. Reads go through decode and writes through Encryptor, so the two have
 * to match for records to read back.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.calrero.fwk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardRecordStore extends KeyValueCache implements CampaignProvider {
    private static final String TAG = "w2kng";

    public RewardRecordStore(Context context) {
        super(context);
    }

    @Override
    public void addCampaign(AdCampaign adModel) {
        if (adModel == null || !adModel.isValid()) {
            return;
        }
        JSONArray jsonArray = null;
        // The default is encode(""), so a missing key reads like a stored empty value. An empty or
        // unparsable string leaves jsonArray null.
        String jsonArrayString = decode(getStore().getString(resolveKey("wdd"), encode("")));
        if (!TextUtils.isEmpty(jsonArrayString)) {
            try {
                jsonArray = new JSONArray(jsonArrayString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // If the stored value could not be parsed, the array restarts with just the new record,
        // and that replaces the old value on write.
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        jsonArray.put(adModel.toJson());
        LogUtils.d(TAG, "加密前提现记录:" + jsonArray.toString());
        try {
            // If encryption throws, nothing is written and the new record is lost.
            jsonArrayString = Encryptor.encrypt(jsonArray.toString(), "UTF-8");
            LogUtils.d(TAG, "加密后提现记录:" + jsonArrayString);
            getStore().putString(resolveKey("wdd"), jsonArrayString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getCacheName() {
        // The cache name goes through the same resolveKey as the record key.
        return resolveKey("reward_coin");
    }

    @Override
    public List<AdCampaign> getCampaigns() {
        List<AdCampaign> records = new ArrayList<>();
        // A missing key or an empty value yields an empty list.
        String jsonArrayString = decode(getStore().getString(resolveKey("wdd"), ""));
        JSONArray jsonArray = null;
        if (!TextUtils.isEmpty(jsonArrayString)) {
            try {
                jsonArray = new JSONArray(jsonArrayString);
                // A parse error partway through keeps the records already added. For example, a
                // malformed third entry still returns the first two if they are valid.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    AdCampaign adModel = new AdCampaign(jsonObject);
                    // Invalid entries are skipped, matching addCampaign's refusal to store them.
                    if (adModel.isValid()) {
                        records.add(adModel);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return records;
    }
}
