/*
 * Adapts an AdLoadRequest to the ad wrapper, forwarding show, readiness, disposal and cancellation
 * to the request.
 */
package unnamed;

import androidx.annotation.NonNull;

public class IronSourceInterstitialHolder extends AdWrapper<AdLoadRequest>{

    public IronSourceInterstitialHolder(AdLoadRequest request) {
        super(request);
    }

    @Override
    public void show() {
        target.show();
    }

    @Override
    public void dispose()  {
        target.release();
    }

    @Override
    public boolean isReady(@NonNull AdLoadRequest request) {
        return request.isLoaded();
    }

    @Override
    public void cancel() {
        // Stops the request, if one is held, before the base cancel runs.
        if(null != target){
            target.stop();
        }
        super.cancel();
    }
}
