/*
 * Single-method interface for anything that can be started.
 */
package unnamed;

public interface Startable {
    void start();
}
