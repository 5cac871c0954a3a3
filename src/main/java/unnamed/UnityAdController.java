package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.unity3d.ads.UnityAds;

public class UnityAdController extends UnityAdsBase {
    private boolean adRequested = false;

    @Override
    void onPlacementReady(String placementId) {
        // Events for other placements are ignored.
        if (TextUtils.isEmpty(placementId) || !placementId.equals(unitId)) {
            return;
        }

        // Only the first ready or error event is acted on. After that the flag is never reset, so
        // this controller reports one result only.
        if (adRequested) {
            return;
        }

        adRequested = true;

        final UnityAdListener listener = new UnityAdListener(this);
        final AdCallback<UnityAdListener> ad = new UnityAdRequest(listener);
        ad.setUnitId(unitId);
        ad.setExtras(extras);
        onAdReady(ad);
    }

    private void showAd(final Activity activity) {
        getUnityHelper().show(activity, adConfig.getOptions(), unitId);
    }

    @Override
    protected void loadAd(final Activity activity) {
        // loadAd shows the ad right away on the UI thread instead of loading it first.
        ThreadUtils.postOnMain(() -> showAd(activity));
    }

    @Override
    void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        if (adRequested) {
            return;
        }

        adRequested = true;
        onLoadFailed(message);
    }
}
