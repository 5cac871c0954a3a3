package unnamed;

import android.content.Context;
import android.os.Handler;

public class NativeAdFactory {

    /**
     * Returns a new VolumeObserver2 on every call, passing the arguments through unchanged.
     */
    public VolumeObserver2 createNativeAd(Handler handler,
                                         Context context,
                                         VolumeRatioCalculator ratioCalculator,
                                         VolumeListener volumeListener
    ) {
        return new VolumeObserver2(handler, context, ratioCalculator, volumeListener);
    }

}
