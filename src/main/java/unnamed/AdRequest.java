package unnamed;

import androidx.annotation.NonNull;

/**
 * Listener for full-screen and banner ads. The request's code tells them apart: the game's codes
 * are 1xx for full-screen ads and 2xx for banners (SdkCenter.getCode).
 */
public class AdRequest extends AdListenerBase {

    public AdRequest(AdInitParams initParams) {
        super(initParams);
    }

    @NonNull
    @Override
    protected AdInitParams.AdInfo createInfo(@NonNull int placementId) {
        return new AdInitParams.AdInfo(placementId >= 200 ? AdInitParams.AdInfo.BANNER : AdInitParams.AdInfo.FULL, placementId);
    }

    @Override
    protected String getListenerName() {
        return "CNAdListener";
    }
}
