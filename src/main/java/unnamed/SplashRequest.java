/*
 * Splash-ad listener on top of AdListenerBase, tagging each placement info it builds as SPLASH and
 * reporting a fixed listener name.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * Listener for splash ads.
 */
public class SplashRequest extends AdListenerBase {

    public SplashRequest(AdInitParams initParams) {
        super(initParams);
    }

    @NonNull
    @Override
    protected AdInitParams.AdInfo createInfo(@NonNull int placementId) {
        return new AdInitParams.AdInfo(AdInitParams.AdInfo.SPLASH, placementId);
    }

    @Override
    protected String getListenerName() {
        return "CNSplashAdListener";
    }
}
