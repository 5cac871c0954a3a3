package unnamed;

import java.util.List;

/**
 * The data behind RewardManagerFactory: the cash ledger (1/10000 units), the play count, the
 * exchange options, the withdraw records and the ad position ids of the reward dialogs.
 */
public interface FishRewardData extends Readiness, CampaignProvider {

    // banner of the normal reward page
    int getBannerNormal();

    // banner after the double reward
    int getBannerDouble();

    // banner of the boss reward
    int getBannerBoss();

    // banner of the tank packet
    int getBannerTank();

    // full-screen ad
    int getFullNormal();

    // video of the double reward
    int getRewardNormalDouble();

    // video that opens the boss reward
    int getRewardBossOpen();

    // video that opens the tank packet
    int getRewardTankOpen();

    // current cash
    long getCurrentMoney();

    // adds (or, negative, takes) cash
    void addMoney(long amount);

    // all cash ever credited
    long getHistoryMoney();

    // finished fishing rounds
    int getPlayTimes();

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
