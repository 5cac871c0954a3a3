/*
 * Holds one static init hook that takes a listener and a unit id.
 */
package unnamed;

public final class AdHelper {
    public static void init(StepListener request, int unitId) {
    }
}
