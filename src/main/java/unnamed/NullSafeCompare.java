package unnamed;

class NullSafeCompare {
    /**
     * null sorts before any value. The same reference or two nulls compare equal.
     */
    public static<T extends Comparable<?>> int compareNullable(T bd1, T bd2) {
        if (bd1 == bd2)
            return 0;
        if (bd1 == null)
            return -1;
        if (bd2 == null)
            return 1;
        return ((Comparable) bd1).compareTo(bd2);
    }
}
