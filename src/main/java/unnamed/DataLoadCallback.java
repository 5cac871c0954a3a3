package unnamed;

/**
 * Told on the main thread once FishRewardData.load has fetched what it loads.
 */
public interface DataLoadCallback {
    void onLoaded();
}
