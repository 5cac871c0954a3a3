package unnamed;

/**
 * One coin amount as RecordManager totals it: the key it counts under (the package that earned
 * it), the amount, and whether it is exclusive income (earned today).
 */
public abstract class SunRecord {
    public String key;
    public long amount;

    public abstract boolean isExclusive();
}
