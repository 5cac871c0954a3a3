/*
 * Shows the loaded ad by centring adHolder's view in container, or in fallbackContainer when
 * container is null, after clearing any previous child. It then notifies the holder with onShown.
 */
package unnamed;

import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * 渲染广告展示
 */
public class AdViewRenderer extends AdViewBase<AdWrapper, AdHolder> {

    @Override
    public void showAd() {
        Log.e("AdsAPI", "显示广告内容：" + adSlot.adSource.getName());
        if (container != null) {
            container.removeAllViews();

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;

            container.addView(adHolder.view, params);
        }
        else {
            // Any exception in the fallback path is swallowed, so onShown below still runs.
            try {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;

                fallbackContainer.removeAllViews();
                fallbackContainer.addView(adHolder.view, params);
            } catch (Exception ignored) {}
        }

        if (adHolder != null) {
            adHolder.onShown();
        }
    }
}
