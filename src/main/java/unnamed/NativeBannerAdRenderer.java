/*
 * Renders a Mintegral native campaign into a banner-style ad view. Glide loads the icon straight
 * into its image view, and the app name, description and call-to-action fill the text views. When
 * the layout has a banner image, that image is fetched as a bitmap and applied on the view's queue
 * with recomputed layout params. The whole ad view is then registered with the holder's native
 * handler for the campaign. close destroys the holder's ad callback before the base cleanup runs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.calrero.fwk.utils.LogUtils;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MtgNativeHandler;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerAdRenderer extends AdViewBase<MintegralNativeHolder, NativeAdHolder> {

    @Override
    public void close() {
        // Destroy errors are swallowed so that super.close() always runs.
        if (this.holder!=null && this.holder.adCallback!=null) {
            try{
                this.holder.adCallback.destroy();
            }catch (Exception e){ }
        }
        super.close();
    }

    @Override
    protected void showAd() {
        Log.e("AdsAPI", "显示广告内容：" + item.adSource.getName());
        // A null adView means there is no layout to fill, so the method returns before reading the
        // holder and nothing gets registered.
        if (adView == null) {
            Log.e("AdsAPI", "广告布局为空或者已经被销毁");
            return;
        }
        MtgNativeHandler mtgNativeHandler = this.holder.handler;
        Campaign campaign = this.holder.campaign;
        RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(adView.getContext())
                .asBitmap();
        requestBuilder.load(campaign.getIconUrl());
        // into() starts the icon load bound to iconImage, so Glide applies the bitmap itself.
        requestBuilder.into(adView.iconImage);

        setText(adView.summaryText, campaign.getAppName());
        setText(adView.bodyText, campaign.getAppDesc());
        setText(adView.rightEnterText, campaign.getAdCall());

        // Some layouts have no banner image. When one is present, it is made visible before its
        // bitmap arrives.
        if (adView.bannerImage != null){
            adView.bannerImage.setVisibility(View.VISIBLE);
            RequestBuilder<Bitmap> bitmapRequestBuilder = com.bumptech.glide.Glide.with(adView.getContext()).asBitmap();
            bitmapRequestBuilder.load(campaign.getImageUrl());
            // Because this load is submitted rather than bound to a view, the listener is the only
            // place the bitmap reaches bannerImage.
            bitmapRequestBuilder.listener(new com.bumptech.glide.request.RequestListener<Bitmap>(){

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    LogUtils.d("AdsAPI", "bannerimage onResourceReady");
                    // post moves the view update onto the view's message queue, where adView is
                    // checked again before use.
                    adView.bannerImage.post(new Runnable(){

                        @Override
                        public void run() {
                            if (adView!=null) {
                                try {
                                    adView.bannerImage.setImageBitmap(resource);
                                    // Layout params are recomputed from the view's current width
                                    // and the bitmap's pixel size, after the bitmap is set.
                                    adView.bannerImage.setLayoutParams(adView.computeLayoutParams(adView.bannerImage,
                                            adView.bannerImage.getWidth(), resource.getWidth(), resource.getHeight()));
                                } catch (Exception e) {}
                            }
                        }
                    });
                    // Returning false lets Glide go on notifying the target as usual.
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    LogUtils.e("AdsAPI", "onLoadFailed");
                    return false;
                }
            });
            // submit() runs the load at the original image size without a view target, and the
            // listener above handles the result.
            bitmapRequestBuilder.submit();
        }

        // The list holds only adView itself, and it is passed alongside adView for the campaign.
        List<View> views = new ArrayList<View>();
        views.add(adView);
        mtgNativeHandler.registerView(adView, views, campaign);
    }
}
