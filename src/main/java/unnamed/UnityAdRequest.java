package unnamed;

import androidx.annotation.NonNull;

public class UnityAdRequest extends AdWrapper<UnityAdListener> {
    public UnityAdRequest(UnityAdListener o) {
        super(o);
    }

    @Override
    public boolean isReady(@NonNull UnityAdListener unityAdListener) {
        // Readiness is delegated to the listener's isLoaded.
        return unityAdListener.isLoaded();
    }

    @Override
    public void destroy() {
        // Releases the listener before the base cleanup runs.
        if (ad != null) {
            ad.release();
        }
        super.destroy();
    }

    @Override
    public void show() {
        ad.show();
    }
}
