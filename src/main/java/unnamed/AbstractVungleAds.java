/*
 * Vungle version of AbstractAdLoader. It allows requests only when the Vungle SDK classes are on
 * the classpath, and it delays each load until the SDK is initialized.
 */
package unnamed;

import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public abstract class AbstractVungleAds extends AbstractAdLoader {

    @Override
    protected boolean canRequest() {
        try {
            Class.forName("com.vungle.warren.Vungle");
            return true;
        } catch (Throwable e) {
            this.logEvent("without Vungle sdk:" + e.getMessage());
            return false;
        }
    }

    @Override
    protected void ensureReady() {
    }

    @Override
    protected void runAfterReady(final Runnable loadTask) {
        // If the SDK is already initialized, the task goes through the base class. Otherwise
        // Vungle.init starts and the task runs in its success callback. An init error fails the
        // load with the exception code and message, or with "null" when there is no exception.
        if (Vungle.isInitialized()) {
            super.runAfterReady(loadTask);
        } else {
            Vungle.init(MtgConfig.getVungleAppId(), MtgConfig.getContext().getApplicationContext(), new InitCallback() {
                @Override
                public void onSuccess() {
                    loadTask.run();
                }

                @Override
                public void onError(VungleException exception) {
                    AbstractVungleAds.this.onFailed("Vungle SDK init Error:" + (exception != null ? exception.getExceptionCode() + ",Msg:" + exception.getLocalizedMessage() : "null"));
                }

                @Override
                public void onAutoCacheAdAvailable(String placementId) {
                }
            });
        }

    }
}
