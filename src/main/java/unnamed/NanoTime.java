/*
 * Exposes System.nanoTime, which is meaningful only for elapsed intervals, not wall time.
 */
package unnamed;

public final class NanoTime {

    public static long currentNanos() {
        return System.nanoTime();
    }
}
