package unnamed;

import androidx.annotation.NonNull;

public class UnityAdResult extends AdWrapper<UnityPlacement> {
    public UnityAdResult(UnityPlacement placement) {
        super(placement);
    }

    @Override
    public boolean isReady(@NonNull UnityPlacement placement) {
        // Readiness is delegated to the placement's isLoaded.
        return placement.isLoaded();
    }

    @Override
    public void destroy() {
        // Releases the placement before the base cleanup runs.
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
