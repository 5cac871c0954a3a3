package unnamed;

import com.mintegral.msdk.out.MTGRewardVideoHandler;

/**
 * A Mintegral rewarded video handler that has loaded; a null handler is never ready.
 */
public class RewardVideoAd {
    final MTGRewardVideoHandler handler;

    public RewardVideoAd(MTGRewardVideoHandler handler) {
        this.handler = handler;
    }

    public boolean isReady() {
        return handler != null && handler.isReady();
    }

    public void show() {
        handler.show();
    }
}
