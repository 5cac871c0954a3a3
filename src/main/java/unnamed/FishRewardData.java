package unnamed;

import java.util.List;

/**
 * The data behind RewardManagerFactory: the cash ledger (1/10000 units), the play count, the
 * exchange options, the withdraw records and the ad position ids of the reward dialogs.
 */
public interface FishRewardData extends Readiness, CampaignProvider {

    // banner of the normal reward page
    int getIndex();

    // banner after the double reward
    int getPriority();

    // banner of the boss reward
    int getState();

    // banner of the tank packet
    int getSlotId();

    // full-screen ad
    int getCurrentAd();

    // video of the double reward
    int getAdSlots();

    // video that opens the boss reward
    int getBanners();

    // video that opens the tank packet
    int getAdUnits();

    // current cash
    long getTimestamp();

    // adds (or, negative, takes) cash
    void setInterval(long amount);

    // all cash ever credited
    long getHistoryMoney();

    // finished fishing rounds
    int getCount();

    // counts one more round
    void onFishFinished();

    // time left until the next day
    long getRemainingMillis();

    // delay of the next reload
    long getIntervalMillis();

    // A/B server id of AdConfig
    int getConfigId();

    List<RewardTask> getItems();

    List<Double> getPrices();

    void load(DataLoadCallback callback);

    void clear();
}
