package unnamed;

/**
 * Told after the ledger's money changed.
 */
public interface RewardListener {
    void onChanged();
}
