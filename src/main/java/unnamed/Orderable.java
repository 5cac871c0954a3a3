package unnamed;

/**
 * Marker with no methods. T must be comparable to itself or a supertype.
 */
public  interface Orderable<T extends Comparable<? super T>> {
}
