package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.adcolony.sdk.AdColony;

/**
 * Base of the AdColony loaders: a request needs the SDK on the class path, and the SDK serves
 * once it is configured with the app id (MtgConfig.getAdColonyAppId()), which also activates its
 * Open Measurement copy.
 */
abstract class AdProvider extends AdAdapterBase {
    private static boolean configured;

    @Override
    String getSdkClassName() {
        return "com.adcolony.sdk.AdColony";
    }

    /**
     * Configures the SDK once; without an app id the loaders fail their requests.
     */
    @Override
    protected void ensureReady() {
        String appId = MtgConfig.getAdColonyAppId();
        if (configured || TextUtils.isEmpty(appId)) {
            return;
        }
        configured = AdColony.configure((Application) getContext().getApplicationContext(), appId);
        if (configured) {
            // The SDK's Open Measurement copy is activated with it.
            new AdColonyInitializer().initialize(getContext());
        }
    }
}
