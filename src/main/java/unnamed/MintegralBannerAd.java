/*
 * Loads a Mintegral banner, taking its size from the request config or the unit's style name, and
 * reports load, show, click, close and failure through the inherited callbacks. The SDK listener
 * turns the first successful load into a BannerAd with the chosen width and height. Later load or
 * impression callbacks from the same view are ignored.
 */
package unnamed;

import android.widget.FrameLayout;

import com.calrero.ads.Style;
import com.calrero.fwk.utils.DisplayUtils;
import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.BannerSize;
import com.mintegral.msdk.out.MTGBannerView;

public class MintegralBannerAd extends MintegralSdkBase {

    BannerAd bannerAd;

    @Override
    protected void loadNetworkAd() {
        try {
            final MTGBannerView bannerView = new MTGBannerView(getContext());
            final StyleConfig config = getRequestConfig();
            // The size code from the config's ad id for this style wins unless it is 4; then the
            // code parsed from the unit's style name is used. For example, config 4 and style code
            // 2 give code 2.
            int bannerSize = Style.parseMintegralBannerSize(config.getAdId(adStyle));
            int adSize = Style.parseMintegralBannerSize(adConfig.getStyleName());
            if (bannerSize == 4) {
                bannerSize = adSize;
            }
            // Code 1 keeps width 320 and sets height 90, code 2 gives 300 by 250, and every other
            // code keeps 320 by 50.
            int bannerWidth = 320;
            int bannerHeight = 50;

            switch (bannerSize) {
                case 1:
                    bannerHeight = 90;
                    break;
                case 2:
                    bannerWidth = 300;
                    bannerHeight = 250;
                    break;
            }

            logEvent("mtg banner size = " + bannerSize + " width = " + bannerWidth + "  height = " + bannerHeight);

            bannerView.init(new BannerSize(bannerSize, bannerWidth, bannerHeight), config.getPlacementId(adStyle), unitId);
            bannerView.setRefreshTime(30);
            bannerView.setAllowShowCloseBtn(false);

            // The view's layout is full width and a fixed 60 dp tall, whatever size was chosen.
            bannerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, DisplayUtils.dp2px(60f)));
            // Final copies let the anonymous listener read the chosen size.
            final int bWidth = bannerWidth;
            final int bHeight = bannerHeight;

            bannerView.setBannerAdListener(new BannerAdListener() {

                // These per-listener flags make onLoaded and onShown run at most once per banner
                // view, even if the SDK reports success or impressions again.
                private boolean loaded = false;
                private boolean impressionLogged = false;

                @Override
                public void closeFullScreen() {

                }

                @Override
                public void onClick() {
                    handleClicked();
                }

                @Override
                public void onCloseBanner() {
                    handleClosed();
                }

                @Override
                public void onLeaveApp() {

                }

                @Override
                public void onLoadFailed(String message) {
                    onFailed("onError :, Msg:" + message);
                }

                @Override
                public void onLoadSuccessed() {
                    if (loaded) return;
                    bannerAd = new BannerAd(bannerView);
                    bannerAd.width = bWidth;
                    bannerAd.height = bHeight;
                    bannerAd.setUnitId(unitId);
                    bannerAd.setStyle(adStyle);
                    onLoaded(bannerAd);
                    loaded = true;
                }

                @Override
                public void onLogImpression() {
                    if (impressionLogged) return;
                    onShown();
                    impressionLogged = true;
                }

                @Override
                public void showFullScreen() {

                }
            });
            bannerView.load();
        } catch (Exception e) {
            onFailed("onError :, Msg:" + e.getMessage());
        }
    }
}
