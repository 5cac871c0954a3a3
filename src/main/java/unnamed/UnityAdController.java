/*
 * Loads a Unity placement for unitId and reports a single result. The first matching ready
 * callback or error wins, and later callbacks are ignored.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.unity3d.ads.UnityAds;

public class UnityAdController extends AbstractUnityAds {
    /**
     * Never reset here, so each controller reports only one outcome.
     */
    private boolean resultReported = false;

    @Override
    void onPlacementReady(String placementId) {
        // Ready callbacks for other or empty placement ids are ignored and do not set the flag.
        if (TextUtils.isEmpty(placementId) || !placementId.equals(unitId)) {
            return;
        }

        if (resultReported) {
            return;
        }

        resultReported = true;

        // Wraps the placement and tags it with unitId and adParams before passing it to onLoaded.
        final UnityPlacement placement = new UnityPlacement(this);
        final AdWrapper<UnityPlacement> ad = new UnityAdResult(placement);
        ad.setUnitId(unitId);
        ad.setExtras(adParams);
        onLoaded(ad);
    }

    @Override
    protected void onActivityReady(final Activity activity) {
        // The placement loads on the UI thread; Unity reports it ready to onPlacementReady.
        ThreadUtils.postOnMain(() -> getOrCreateHelper().load(activity, unitId));
    }

    @Override
    void onAdError(UnityAds.UnityAdsError error, String message) {
        if (resultReported) {
            return;
        }

        resultReported = true;
        onFailed(message);
    }
}
