package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One withdraw record: the amount in dollars and the time it was made.
 */
public class AdCampaign {
    private final Double amount;
    private final String time;

    public AdCampaign(Double amount, String time) {
        this.amount = amount;
        this.time = time;
    }

    public AdCampaign(JSONObject json) {
        this(json.optDouble("amount"), json.optString("time"));
    }

    /**
     * A record needs a positive amount and a time.
     */
    public boolean isValid() {
        return amount != null && amount > 0 && !TextUtils.isEmpty(time);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("amount", amount).put("time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public String getTime() {
        return time;
    }

    public Double getAmount() {
        return amount;
    }
}
