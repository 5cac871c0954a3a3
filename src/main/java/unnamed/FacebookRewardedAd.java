/*
 * Wraps a Facebook rewarded video ad: show and the load check go straight to the SDK object, and
 * destroy detaches its listener before destroying it and then the base wrapper.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.facebook.ads.RewardedVideoAd;

public class FacebookRewardedAd extends AdWrapper<RewardedVideoAd> {
  public FacebookRewardedAd(RewardedVideoAd adObject) {
    super(adObject);

  }

  @Override
  public void show() {
    ad.show();
  }

  @Override
  public boolean isLoaded(@NonNull RewardedVideoAd adObject) {
    return adObject.isAdLoaded();
  }


  @Override
  public void destroy() {
    if (ad != null) {
      ad.setAdListener(null);
      ad.destroy();
    }
    super.destroy();
  }

}
