/*
 * Fills the ad layout's views from a Facebook native banner ad and registers them for clicks. The
 * previous registration is dropped first so the same layout can be rendered again. The title and
 * call-to-action views become clickable; the description does not.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeBannerAd;
import com.calrero.fwk.utils.DebugMode;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerRenderer extends AdViewBase<NativeAdData, NativeBannerAd> {

  @Override
  public void render() {
    DebugMode.debugLog("AdsAPI",
        "显示广告内容：" + adData.adSource.getName());
    nativeAd.unregisterView();
    adLayout.showFbIcon();

    // The AdChoices view is added only when the layout has a parent for it and the layout's
    // enabled flag is set.
    if (adLayout.choiceParent != null) {
      if (adLayout.enabled) {
        AdChoicesView adChoicesView = new AdChoicesView(adLayout.getContext(), nativeAd, true);

        // The AdChoices view of an earlier render is replaced, not stacked.
        adLayout.choiceParent.removeAllViews();
        adLayout.choiceParent.addView(adChoicesView);
        adLayout.choiceParent.setBackgroundDrawable(null);
      }
    }

    List<View> clickableViews = new ArrayList<>();
    MediaView adIconView = adLayout.fbIconView;
    TextView titleView = adLayout.summaryText;
    TextView descriptionView = adLayout.bodyText;
    TextView actionView = adLayout.rightEnterText;

    if (titleView != null) {
      setText(titleView, nativeAd.getAdvertiserName());
      clickableViews.add(titleView);
    }

    setText(descriptionView, nativeAd.getAdBodyText());

    if (actionView != null) {
      if (!nativeAd.hasCallToAction()) {
        // INVISIBLE keeps the button's space in the layout, and its text is still set below.
        actionView.setVisibility(View.INVISIBLE);
      } else {
        actionView.setVisibility(View.VISIBLE);
      }
      setText(actionView, nativeAd.getAdCallToAction());
      clickableViews.add(actionView);
    }
    // The icon view goes to the SDK as the ad icon, and the media view is adapted only after
    // registration.
    nativeAd.registerViewForInteraction(adLayout, adIconView, clickableViews);
    adLayout.adaptMediaView();
  }

}
