package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/**
 * Stand-in for Vungle's init callback (ad services are not rebuilt here). The stand-in caches
 * no ads on its own, so onAutoCacheAdAvailable is never called.
 */
public interface InitCallback {
    void onSuccess();

    void onError(VungleException exception);

    void onAutoCacheAdAvailable(String placementId);
}
