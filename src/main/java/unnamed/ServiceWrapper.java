package unnamed;

/**
 * The Open Measurement view service: it walks the ad's view tree with its traverser.
 */
class ServiceWrapper implements AdService {
    private final AdViewBinder traverser;

    ServiceWrapper(AdViewBinder traverser) {
        this.traverser = traverser;
    }
}
