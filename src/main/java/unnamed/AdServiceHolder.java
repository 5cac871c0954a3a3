/*
 * Owns one ServiceWrapper built over a ViewTraverser and returns it as an AdService on each call.
 */
package unnamed;

public class AdServiceHolder {
    private final ServiceWrapper service = new ServiceWrapper(new ViewTraverser());

    public AdService getService() {
        return this.service;
    }
}
