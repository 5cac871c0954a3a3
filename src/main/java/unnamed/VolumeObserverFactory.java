package unnamed;

import android.content.Context;
import android.os.Handler;

public class VolumeObserverFactory {

    /**
     * Returns a new VolumeChangeObserver on every call, passing the arguments through unchanged.
     */
    public VolumeChangeObserver createVolumeObserver(Handler handler,
                                         Context context,
                                         VolumeRatioCalculator ratioCalculator,
                                         VolumeListener volumeListener
    ) {
        return new VolumeChangeObserver(handler, context, ratioCalculator, volumeListener);
    }

}
