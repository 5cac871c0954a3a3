/*
 * Marker for a four-parameter function type returning R, declaring no method of its own.
 */
package unnamed;

public interface Function4<P1, P2, P3, P4, R> extends kotlin.Function<R> {
}
