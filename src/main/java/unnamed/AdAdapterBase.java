package unnamed;

/**
 * Base of the loaders that name their network's SDK class: a request needs that class on the
 * class path. startLoad() is the loader's request.
 */
abstract class AdAdapterBase extends AbstractAdLoader {
    abstract String getSdkClassName();

    protected abstract void startLoad();

    @Override
    protected boolean canRequest() {
        try {
            Class.forName(getSdkClassName());
            return true;
        } catch (Throwable e) {
            logEvent("without sdk:" + e.getMessage());
        }
        return false;
    }

    @Override
    protected void ensureReady() {
    }

    @Override
    protected void loadNetworkAd() {
        startLoad();
    }
}
