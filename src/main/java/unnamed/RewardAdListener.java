/*
 * AdListenerBase subclass that supplies its per-placement AdInfo, built from 3 and the placement
 * id, and reports its name as CNRewardAdListener.
 */
package unnamed;

import androidx.annotation.NonNull;

public class RewardAdListener extends AdListenerBase {

    public RewardAdListener(AdInitParams initParams) {
        super(initParams);
    }

    @NonNull
    @Override
    protected AdInitParams.AdInfo createInfo(@NonNull int placementId) {
        return new AdInitParams.AdInfo(3, placementId);
    }

    @Override
    protected String getListenerName() {
        return "CNRewardAdListener";
    }

}
