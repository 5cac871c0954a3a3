package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * A preloaded Mintegral splash, shown in the slot, or over the activity without one.
 */
public class SplashAdWrapper extends AdWrapper<MintegralSplashWrapper> {
    public SplashAdWrapper(MintegralSplashWrapper ad) {
        super(ad);
    }

    @Override
    public void show() {
        ad.handler.show(container != null ? container : (ViewGroup) activity.findViewById(android.R.id.content));
    }

    @Override
    public boolean isReady(@NonNull MintegralSplashWrapper ad) {
        return ad.isReady();
    }

    @Override
    protected void release() {
        ad.release();
    }

    /**
     * The splash was dismissed: it is used up.
     */
    public void onClose() {
        destroy();
    }
}
