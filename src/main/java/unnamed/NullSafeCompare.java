/*
 * Compares two values with null ordered before any non-null value; the same reference gives 0.
 */
package unnamed;

class NullSafeCompare {
    public static<T extends Comparable<?>> int compareNullable(T a, T b) {
        if (a == b)
            return 0;
        if (a == null)
            return -1;
        if (b == null)
            return 1;
        return ((Comparable) a).compareTo(b);
    }
}
