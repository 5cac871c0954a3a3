/*
 * Single-method contract for anything that can report whether it is ready.
 */
package unnamed;

public interface Readiness {

    boolean isReady();

}
