/*
 * Marker interface typing a Kotlin function of three parameters, P1 to P3, with result R; it
 * declares no method of its own.
 */
package unnamed;

public interface ThreeArgFunction<P1, P2, P3, R> extends kotlin.Function<R> {
}
