/*
 * Shared base for the Mintegral loaders. It allows requests only when the Mintegral SDK classes
 * are present and initializes the SDK at most once per process.
 */
package unnamed;

import android.text.TextUtils;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;

import java.util.Map;

public abstract class MintegralSdkBase extends AbstractAdLoader {
    private static boolean sdkInitialized;

    @Override
    protected boolean canRequest() {
        // Catching Throwable also covers linkage errors, so a missing SDK returns false instead of
        // crashing.
        try {
            Class.forName("com.mintegral.msdk.MIntegralSDK");
            return true;
        } catch (Throwable e) {
            logEvent("mtg sdk is not include:" + e.getMessage());
        }
        return false;
    }

    @Override
    protected void ensureReady() {
        if (sdkInitialized) return;
        String mtgId = MtgConfig.getAppId();
        String mtgKey = MtgConfig.getAppKey();
        // Without an id and key the flag stays false, so the next call tries again.
        if (TextUtils.isEmpty(mtgId) || TextUtils.isEmpty(mtgKey)) {
            logEvent("mtg ad needs mtgID and mtgKey configuration");
            return;
        }

        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        Map<String, String> preferMap = sdk.getMTGConfigurationMap(mtgId, mtgKey);
        // The SDK is initialized with the configuration map built from the id and key before
        // SdkInitializer runs.
        sdk.init(preferMap, super.getContext());
        new SdkInitializer().initialize(super.getContext());
        logEvent("MtgSdk--initializeSdk");
        sdkInitialized = true;
    }

}
