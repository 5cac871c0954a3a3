/*
 * Shows a Vungle native ad by rendering its view and placing it, centered, in the presenter's
 * container, or in the fallback container when there is none. In both cases the old children are
 * removed first. The ad view is then wrapped in a wrap-content RelativeLayout, which is centered
 * in the target.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calrero.fwk.utils.LogUtils;
import com.vungle.warren.VungleNativeAd;

public class VungleAdPresenter extends AdViewBase<ReadinessHolder, VungleNativeAdHolder> {

    @Override
    public void showAd() {
        LogUtils.i("AdsAPI", "显示广告内容：" + wrapper.adSource.getName());
        VungleNativeAd nativeAd = holder.getNativeAd();
        // Without an ad, neither container is touched.
        if (nativeAd == null) {
            return;
        }

        View view = nativeAd.renderNativeView();//创建广告布局
        if (container != null) {//首选插入容器是外部接收广告的容器
            container.removeAllViews();
            RelativeLayout relativeLayout = new RelativeLayout(container.getContext());//创建摆放广告布局的容器
            RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout.LayoutParams wrapperParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wrapperParams.gravity = Gravity.CENTER;
            // The wrapper is added first, centered through the FrameLayout params, and then the ad
            // view is placed inside it.
            container.addView(relativeLayout, wrapperParams);
            relativeLayout.addView(view, viewParams);

        } else {//尝试兜底方案
            // Any exception here is swallowed, so a failure in the fallback path shows nothing and
            // reports nothing.
            try {
                RelativeLayout relativeLayout = new RelativeLayout(fallbackContainer.getContext());//创建摆放广告布局的容器
                RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                FrameLayout.LayoutParams wrapperParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                wrapperParams.gravity = Gravity.CENTER;
                fallbackContainer.removeAllViews();
                fallbackContainer.addView(relativeLayout, wrapperParams);
                relativeLayout.addView(view, viewParams);
            } catch (Exception ignore) {
            }
        }
    }
}
