/*
 * Loads an AdColony interstitial for unitId and reports the outcome through the AdProvider
 * callbacks. A fill is wrapped in an AdColonyInterstitialHolder carrying the zone and config. A
 * no-fill or an exception reports failure, and open, close and click events are forwarded.
 */
package unnamed;

import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

public class AdColonyInterstitialProvider extends AdProvider {
    @Override
    protected void startLoad() {
        try {
            // Without a configured AdColony app id the request is never sent.
            if (TextUtils.isEmpty(MtgConfig.getAdColonyAppId())) {
                onFailed("ironsource key not config");
                return;
            }
            AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {
                // Lets only the first fill or no-fill reach onLoaded or onFailed; open, close and
                // click are not guarded by it.
                boolean done = false;
                @Override
                public void onRequestFilled(AdColonyInterstitial iad) {
                    if(done) return;
                    done = true;
                    AdWrapper<AdColonyInterstitial> ad = new AdColonyInterstitialHolder(iad);
                    ad.setZone(unitId);
                    ad.setConfig(adConfig);
                    onLoaded(ad);
                }

                @Override
                public void onRequestNotFilled(AdColonyZone zone) {
                    if(done) return;
                    done = true;
                    onFailed("Not Fill");
                }

                @Override
                public void onExpiring(AdColonyInterstitial iad) {
                }

                @Override
                public void onOpened(AdColonyInterstitial iad) {
                    onShown();
                }

                @Override
                public void onClosed(AdColonyInterstitial iad) {
                    handleClosed();
                }

                @Override
                public void onClicked(AdColonyInterstitial iad) {
                    handleClicked();
                }
            };
            AdColony.requestInterstitial(unitId, listener);
        } catch (Exception e) {
            // Any exception thrown while building or sending the request becomes a load failure
            // instead of propagating.
            onFailed("request adcolony exception:" + e.getMessage());
        }
    }

}
