/*
 * Adds consent handling to ad requests. When DeviceUtils reports no ad consent for the app
 * context, applyNonPersonalizedFlag attaches the AdMob network extra npa=1 to the builder.
 * Otherwise it leaves the builder unchanged.
 */
package unnamed;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.calrero.ads.AdsLogger;
import com.calrero.fwk.utils.DeviceUtils;

abstract class AdRequestConfigurator extends AbstractAdLoader {

    void applyNonPersonalizedFlag(AdRequest.Builder builder) {
        boolean isAdGrand = DeviceUtils.isAdGranted(adCallback.getContext().getApplicationContext());
        if (isAdGrand) {
            AdsLogger.i("AdsAPI", "isAdGrand:" + true);
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            AdsLogger.i("AdsAPI", "isAdGrand:" + false);
        }
    }

    /**
     * Left empty, so this layer adds no readiness step before loading.
     */
    @Override
    protected void ensureReady() {
    }
}
