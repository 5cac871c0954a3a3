/*
 * Pairs a Mintegral native handler with its loaded campaign, a wrapper and a loaded flag. release
 * forwards to the handler when one is present.
 */
package unnamed;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MtgNativeHandler;

public class NativeAdHolder {
    public AdWrapper adCallback;
    public Campaign campaign;
    public MtgNativeHandler handler;
    public boolean loaded;

    public NativeAdHolder(MtgNativeHandler nativeAd) {
        this.handler = nativeAd;
    }

    /**
     * The handler reference is kept after release, so isHandlerAttached still returns true
     * afterwards.
     */
    public void release() {
        MtgNativeHandler handler = this.handler;
        if (handler != null) {
            handler.release();
        }
    }

    public boolean isHandlerAttached() {
        return this.handler != null;
    }
}
