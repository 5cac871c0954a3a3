/*
 * Callback that receives a millisecond value on each tick.
 */
package unnamed;

public interface TickListener {
    void onTick(long millis);
}
