package unnamed;

import android.content.Context;

import com.calrero.fwk.utils.AnalyticsConfig;
import com.calrero.sun.SunManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The ledger, kept encrypted in RewardRecordStore's prefs, with the ad positions, exchange amounts
 * and A/B id of the config section fish_config. Cash and history include this app's coin bills
 * (SunManager), so a reward credited as a bill shows in the money state too.
 */
public class DefaultFishRewardData extends FishConfigGate implements FishRewardData {
    private final JSONObject config;
    private final JSONObject positions;
    private final RewardRecordStore store;
    private final boolean cacheable;

    /**
     * With cacheable, load() answers at once when the A/B config is already held.
     */
    public DefaultFishRewardData(Context context, boolean cacheable) {
        super(context, true);
        this.cacheable = cacheable;
        config = AnalyticsConfig.getJsonConfig(context, "fish_config");
        JSONObject ids = config.optJSONObject("positions");
        positions = ids == null ? new JSONObject() : ids;
        store = new RewardRecordStore(context);
    }

    @Override
    protected boolean computeEnabled(JSONObject config, boolean defaultVal) {
        return config.optBoolean("enable", defaultVal);
    }

    @Override
    public int getBannerNormal() {
        return positions.optInt("banner_normal");
    }

    @Override
    public int getBannerDouble() {
        return positions.optInt("banner_double");
    }

    @Override
    public int getBannerBoss() {
        return positions.optInt("banner_boss");
    }

    @Override
    public int getBannerTank() {
        return positions.optInt("banner_tank");
    }

    @Override
    public int getFullNormal() {
        return positions.optInt("full_normal");
    }

    @Override
    public int getRewardNormalDouble() {
        return positions.optInt("reward_normal_double");
    }

    @Override
    public int getRewardBossOpen() {
        return positions.optInt("reward_boss_open");
    }

    @Override
    public int getRewardTankOpen() {
        return positions.optInt("reward_tank_open");
    }

    private long read(String key) {
        return store.decodeLong(store.getStore().getString(store.resolveKey(key), store.encodeLong(0)));
    }

    private void write(String key, long value) {
        store.getStore().putString(store.resolveKey(key), store.encodeLong(value));
    }

    private long bills() {
        SunManager sun = SunManager.peekInstance();
        return sun == null ? 0 : sun.getRecordTotalByKey(context.getPackageName());
    }

    @Override
    public long getCurrentMoney() {
        return read("cash") + bills();
    }

    /**
     * A positive amount also counts in the history; a withdrawal (negative) does not take from it.
     */
    @Override
    public synchronized void addMoney(long amount) {
        write("cash", read("cash") + amount);
        if (amount > 0) {
            write("history", read("history") + amount);
        }
    }

    @Override
    public long getHistoryMoney() {
        return read("history") + bills();
    }

    @Override
    public int getPlayTimes() {
        return (int) read("play_times");
    }

    @Override
    public synchronized void onFishFinished() {
        write("play_times", read("play_times") + 1);
    }

    @Override
    public long getRemainingMillis() {
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DAY_OF_YEAR, 1);
        next.set(Calendar.HOUR_OF_DAY, 0);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        return next.getTimeInMillis() - System.currentTimeMillis();
    }

    /**
     * The data is reloaded when the next day starts.
     */
    @Override
    public long getIntervalMillis() {
        return getRemainingMillis();
    }

    @Override
    public int getConfigId() {
        return config.optInt("config_id");
    }

    /**
     * The exchange amounts in dollars, in config order.
     */
    @Override
    public List<Double> getPrices() {
        List<Double> prices = new ArrayList<>();
        JSONArray amounts = config.optJSONArray("exchange_amounts");
        for (int i = 0; amounts != null && i < amounts.length(); i++) {
            prices.add(amounts.optDouble(i));
        }
        return prices;
    }

    @Override
    public List<RewardTask> getItems() {
        List<RewardTask> items = new ArrayList<>();
        for (Double price : getPrices()) {
            items.add(new RewardTask(price));
        }
        return items;
    }

    @Override
    public void addCampaign(AdCampaign adCampaign) {
        store.addCampaign(adCampaign);
    }

    @Override
    public List<AdCampaign> getCampaigns() {
        return store.getCampaigns();
    }

    /**
     * Fetches the A/B config of getConfigId (AdConfig); the callback runs on the main thread once
     * it is there.
     */
    @Override
    public void load(final DataLoadCallback callback) {
        ConfigManager.getInstance().requestConfig(getConfigId(), new ExperimentListener() {
            @Override
            public void onSuccess(int serverId, boolean fromCache) {
                ConfigManager.getInstance().removeStateListener(serverId, this);
                ThreadUtils.postOnMain(callback::onLoaded);
            }
        }, cacheable);
    }

    @Override
    public void clear() {
        write("cash", 0);
        write("history", 0);
        write("play_times", 0);
        store.getStore().putString(store.resolveKey("wdd"), "");
    }

    @Override
    public String toString() {
        return "DefaultFishRewardData{ready=" + isReady() + ", cash=" + read("cash") + ", config=" + config + "}";
    }
}
