/*
 * Loads a Vungle banner for one unit and reports the result through the base class. A loaded
 * banner is wrapped in a VungleBannerAd and a VungleBannerHolder that carry the unit id, style and
 * size, then passed to onLoaded. Start and finish events map to onShown, handleClicked and
 * handleClosed, and a click is reported before the close.
 */
package unnamed;

import com.calrero.ads.Style;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleBannerLoader extends AbstractVungleAds {

  public void onAdStart(String id) {
    onShown();
  }

  public void onError(String placementId, Throwable throwable) {
    onFailed("onError:" + ((throwable != null) ? throwable.getMessage() : "null"));
  }

  public void onFinished(String id, boolean startable, boolean clickable) {
    if (clickable) {
      handleClicked();
    }
    handleClosed();
  }

  @Override
  public void loadNetworkAd() {

    // Without an initialized SDK the load fails at once.
    if (Vungle.isInitialized()) {
      // Size precedence: the size parsed from the request config's ad id wins, then the one from
      // the ad config's style name, else BANNER.
      AdConfig.AdSize tempSize = AdConfig.AdSize.BANNER;
      final AdConfig.AdSize styleSize = Style
          .parseVungleBannerSize(getRequestConfig().getAdId(adStyle));
      final AdConfig.AdSize cfgSize = Style.parseVungleBannerSize(adConfig.getStyleName());

      if (styleSize != null) {
        tempSize = styleSize;
      } else if (cfgSize != null) {
        tempSize = cfgSize;
      }

      // A final copy is needed because the anonymous callback captures it.
      final AdConfig.AdSize finalSize = tempSize;
      Banners.loadBanner(unitId, finalSize, new LoadAdCallback() {
        @Override
        public void onAdLoad(String id) {
          VungleBannerAd vungleBannerAd = new VungleBannerAd(VungleBannerLoader.this);
          vungleBannerAd.setUnitId(unitId);
          vungleBannerAd.setAdSize(finalSize);

          final AdWrapper<VungleBannerAd> holder = new VungleBannerHolder(vungleBannerAd);
          holder.setUnitId(unitId);
          holder.setAdStyle(adStyle);
          holder.setAdSize(finalSize);
          onLoaded(holder);
        }

        @Override
        public void onError(String id, VungleException exception) {
          onFailed("onError-code:" + (exception != null ?
              (exception.getExceptionCode() + ",Msg:" + exception.getLocalizedMessage()) : "null"));
        }
      });
    } else {
      onFailed("Vungle SDK no init ");
    }
  }

}
