package unnamed;

/**
 * Starts a loader's request.
 */
final class AdStarter {
    private AdStarter() {
    }

    static void start(AbstractAdLoader loader) {
        loader.requestAd();
    }
}
