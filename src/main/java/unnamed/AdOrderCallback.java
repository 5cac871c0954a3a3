package unnamed;

import com.calrero.ads.AdEvent;

/**
 * The outcome of a module's waterfall fetch (AdRequester).
 */
public interface AdOrderCallback {
    void onError(AdEvent error);

    void onSuccess(AdBatch batch);
}
