/*
 * Puts a loaded AdMob banner view on screen and releases it on close. show takes the AdView from
 * adHolder, centres it at wrap-content size in customContainer when one is set or else in
 * defaultContainer, replacing the container's views, then calls the holder's onShown; close
 * destroys the holder before the base class closes.
 */
package unnamed;

import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

public class AdMobBannerAd extends AdViewBase<AdmobBannerResult, AdmobBannerHolder> {

    AdView adView;

    @Override
    public void close() {
        if (adHolder != null) adHolder.destroy();
        super.close();
    }

    @Override
    public void show() {
        adView = adHolder.getAdView();
        // With no view, nothing is attached and onShown is not called.
        if (adView == null) return;

        String name = adResult.adSource.getName();


        Log.e("AdsAPI", "显示广告内容：" + name);
        if (customContainer != null) {
            customContainer.removeAllViews();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            customContainer.addView(adView,lp);
        }else {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            defaultContainer.removeAllViews();
            defaultContainer.addView(adView, lp);
        }


        if (adHolder != null) adHolder.onShown();
    }
}
